package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Stand-in for Play Billing's service connection. The stand-in never binds to a billing service, so
 * no instance is made; the type exists for BillingClientImpl.serviceConnection.
 */
public class BillingServiceConnection implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    /** marks the connection as ended */
    public void markEnded() {
    }
}
