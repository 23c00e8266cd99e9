package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Play Billing's ProxyBillingActivity: the stand-in billing client hands it no buy
 * intent to run (nothing can be bought on this host), so it finishes at once.
 */
public class ProxyBillingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
