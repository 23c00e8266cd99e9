/*
 * Shows a titled screen that loads the user agreement page into a WebView with JavaScript enabled;
 * the back button finishes the activity.
 */
package com.lanriza.rocketvpn.free.vpn.rocket.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import com.lanriza.rocketvpn.free.vpn.R;

public class UserAgreementActivity extends Activity implements View.OnClickListener{
    public android.widget.TextView connectView;
    public android.widget.ImageView backButton;
    public android.widget.TextView titleView;
    public android.webkit.WebView agreementWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useragreement);
        connectView = findViewById(R.id.tv_connect);
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(R.string.useragreement);
        agreementWebView = findViewById(R.id.useragree_webview);
        backButton.setOnClickListener(this);
        // Any failure while loading or configuring the WebView is dropped silently, and the title
        // and back button keep working.
        try {
            agreementWebView.loadUrl("https://legal.example/terms");
            // A plain WebViewClient keeps pages opened from links inside this WebView instead of
            // handing them to another app.
            agreementWebView.setWebViewClient(new WebViewClient());
            agreementWebView.getSettings().setJavaScriptEnabled(true);
        }catch (Exception e){

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
