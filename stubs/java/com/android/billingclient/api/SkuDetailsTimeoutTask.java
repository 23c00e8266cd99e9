package com.android.billingclient.api;

/** Stand-in for Play Billing's SKU-details timeout task: reports a timeout. */
public class SkuDetailsTimeoutTask implements Runnable {
    private final SkuDetailsResponseListener listener;

    public SkuDetailsTimeoutTask(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(BillingResults.SERVICE_TIMEOUT, null);
    }
}
