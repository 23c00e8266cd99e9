package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's purchases-updated broadcast receiver, which the billing client
 * reaches as BillingClientImpl.broadcastManager.receiver. It holds the PurchasesUpdatedListener.
 */
public class BillingBroadcastReceiver {

    public final PurchasesUpdatedListener purchasesUpdatedListener;

    public BillingBroadcastReceiver(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }
}
