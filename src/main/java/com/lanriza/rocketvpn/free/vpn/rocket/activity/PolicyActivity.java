package com.lanriza.rocketvpn.free.vpn.rocket.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanriza.rocketvpn.free.vpn.R;

/**
 * Shows the privacy policy page in a WebView with a back button.
 */
public class PolicyActivity extends Activity implements View.OnClickListener {
    public TextView connectTv;
    public ImageView backTv;
    public TextView TitleTv;
    public WebView agreementWb;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_useragreement);
        connectTv = findViewById(R.id.tv_connect);
        backTv = findViewById(R.id.iv_back);
        TitleTv = findViewById(R.id.tv_title);
        TitleTv.setText(R.string.policy);
        agreementWb = findViewById(R.id.useragree_webview);
        backTv.setOnClickListener(this);
        try {
            agreementWb.loadUrl("https://policy.example/privacy");
            // A plain WebViewClient keeps link clicks inside this WebView instead of handing them
            // to a browser.
            agreementWb.setWebViewClient(new WebViewClient());
            agreementWb.getSettings().setJavaScriptEnabled(true);
        } catch (Exception localException) {
            return;
        }

    }

    @Override
    public void onClick(View paramView) {
        if (paramView.getId() == R.id.iv_back) {
            finish();
        }
    }
}
