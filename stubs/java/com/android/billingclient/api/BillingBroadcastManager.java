package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's broadcast manager, which the billing client keeps as
 * BillingClientImpl.broadcastManager. No broadcast is registered, so destroying it does nothing.
 */
public class BillingBroadcastManager {

    /** the receiver that delivers purchase updates */
    public final BillingBroadcastReceiver receiver;

    public BillingBroadcastManager(PurchasesUpdatedListener listener) {
        this.receiver = new BillingBroadcastReceiver(listener);
    }

    /** unregisters the receiver */
    public void destroy() {
    }
}
