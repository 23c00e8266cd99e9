package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's subscription-update buy-intent task: answers BILLING_UNAVAILABLE (3)
 * unless the client is ready, then OK (0) with no buy intent.
 */
public class SubscriptionUpdateBuyIntentTask implements Callable<Bundle> {
    private final BillingClientImpl client;

    public SubscriptionUpdateBuyIntentTask(BillingClientImpl client, BillingFlowParams params, SkuDetails skuDetails) {
        this.client = client;
    }

    @Override
    public Bundle call() {
        return client.buyIntent();
    }
}
