package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's plain buy-intent task: answers BILLING_UNAVAILABLE (3) unless the
 * client is ready, then OK (0) with no buy intent.
 */
public class BuyIntentTask implements Callable<Bundle> {
    private final BillingClientImpl client;

    public BuyIntentTask(BillingClientImpl client, SkuDetails skuDetails, String skuType) {
        this.client = client;
    }

    @Override
    public Bundle call() {
        return client.buyIntent();
    }
}
