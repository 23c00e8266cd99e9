package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's buy-intent task with extra params: answers BILLING_UNAVAILABLE (3)
 * unless the client is ready, then OK (0) with no buy intent.
 */
public class ExtraParamsBuyIntentTask implements Callable<Bundle> {
    private final BillingClientImpl client;

    public ExtraParamsBuyIntentTask(BillingClientImpl client, int apiVersion, SkuDetails skuDetails, String skuType, BillingFlowParams params, Bundle extraParams) {
        this.client = client;
    }

    @Override
    public Bundle call() {
        return client.buyIntent();
    }
}
