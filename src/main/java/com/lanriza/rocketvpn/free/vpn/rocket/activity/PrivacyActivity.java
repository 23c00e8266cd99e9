/*
 * Shows the about screen: the app's version name, one row that opens the policy page, one that
 * opens the user agreement, and a back button that closes the screen.
 */
package com.lanriza.rocketvpn.free.vpn.rocket.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanriza.rocketvpn.free.vpn.R;

public class PrivacyActivity extends Activity implements View.OnClickListener {
    public ImageView backButton;
    public TextView titleTv;
    public TextView versionTv;
    public TextView userItemTv;
    public TextView privacyTv;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_privacy);
        backButton = findViewById(R.id.iv_back);
        titleTv = findViewById(R.id.tv_title);
        userItemTv = findViewById(R.id.tv_useritem);
        privacyTv = findViewById(R.id.tv_privacy);
        versionTv = findViewById(R.id.tv_about_version);
        titleTv.setText(R.string.aboutus);
        try {
            // The version name comes from the app's own PackageInfo. If the lookup fails, the text
            // keeps its layout value, and the listeners below are still set because the exception
            // is caught.
            versionTv.setText(this.getApplicationContext().getPackageManager().
                    getPackageInfo(this.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        backButton.setOnClickListener(this);
        userItemTv.setOnClickListener(this);
        privacyTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only back, privacy and user agreement do anything: back finishes this screen, and the
        // other two open their activity on top of it.
        switch (view.getId()) {
            default:
                return;
            case R.id.iv_back:
                finish();
                return;
            case R.id.tv_privacy:
                startActivity(new Intent(getApplicationContext(), PolicyActivity.class));
                return;
            case R.id.tv_useritem:
                startActivity(new Intent(getApplicationContext(), UserAgreementActivity.class));
                return;
        }

    }
}
