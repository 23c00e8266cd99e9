/*
 * Answers a details query from the client's own SkuDetails list, keeping entries whose type and
 * asked id match, and posts the result through the client's handler.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's query-SKU-details task: answers OK with the SkuDetails a test
 * supplied to the client for the asked type and SKU ids, on the main thread.
 */
public class QuerySkuDetailsTask implements Callable<Object> {
    private final BillingClientImpl client;
    private final String skuType;
    private final List<SkuRequestEntry> skus;
    private final SkuDetailsResponseListener listener;

    public QuerySkuDetailsTask(BillingClientImpl client, String skuType, List<SkuRequestEntry> skus, SkuDetailsResponseListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Object call() {
        if (!client.isReady()) {
            client.handler.post(() -> listener.onSkuDetailsResponse(BillingResults.SERVICE_DISCONNECTED, null));
            return null;
        }
        List<String> wanted = new ArrayList<>();
        for (SkuRequestEntry sku : skus) {
            wanted.add(sku.sku);
        }
        final List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : client.skus) {
            if (skuType.equals(details.getType()) && wanted.contains(details.getSku())) {
                found.add(details);
            }
        }
        client.handler.post(() -> listener.onSkuDetailsResponse(BillingResults.OK, found));
        return null;
    }
}
