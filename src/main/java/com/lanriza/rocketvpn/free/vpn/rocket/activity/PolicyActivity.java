/*
 * Shows a policy page in a WebView under a titled header, with a back button that closes the
 * screen.
 */
package com.lanriza.rocketvpn.free.vpn.rocket.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanriza.rocketvpn.free.vpn.R;

public class PolicyActivity extends Activity implements View.OnClickListener {
    public TextView connectTv;
    public ImageView backButton;
    public TextView titleTv;
    public WebView policyWebView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_useragreement);
        connectTv = findViewById(R.id.tv_connect);
        backButton = findViewById(R.id.iv_back);
        titleTv = findViewById(R.id.tv_title);
        titleTv.setText(R.string.policy);
        policyWebView = findViewById(R.id.useragree_webview);
        backButton.setOnClickListener(this);
        try {
            // Loading starts before the WebViewClient is set. Once a client is set, links followed
            // from the page open inside this WebView instead of another app, and JavaScript is
            // enabled for the page.
            policyWebView.loadUrl("https://policy.example/privacy");
            policyWebView.setWebViewClient(new WebViewClient());
            policyWebView.getSettings().setJavaScriptEnabled(true);
        } catch (Exception e) {
            // The back listener was set before this try, so the screen can still be closed if
            // loading fails.
            return;
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
