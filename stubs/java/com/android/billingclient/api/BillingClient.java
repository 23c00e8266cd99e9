package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's BillingClient. The only implementation is the stand-in
 * BillingClientImpl.
 */
public abstract class BillingClient {

    public abstract void startConnection(BillingClientStateListener listener);
}
