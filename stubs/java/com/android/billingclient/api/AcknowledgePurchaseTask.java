package com.android.billingclient.api;

import java.util.concurrent.Callable;

import org.json.JSONException;

/**
 * Stand-in for Play Billing's acknowledge-purchase task: marks the client's delivered purchase with
 * that token acknowledged and answers OK on the main thread (8, item not owned, for a token the
 * client never delivered).
 */
public class AcknowledgePurchaseTask implements Callable<Object> {
    private final BillingClientImpl client;
    private final AcknowledgePurchaseParams params;
    private final AcknowledgePurchaseResponseListener listener;

    public AcknowledgePurchaseTask(BillingClientImpl client, AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() throws JSONException {
        BillingResult result = new BillingResult();
        result.responseCode = 8;
        for (Purchase purchase : client.delivered) {
            if (params.purchaseToken.equals(purchase.parsedJson.optString("token", purchase.parsedJson.optString("purchaseToken")))) {
                purchase.parsedJson.put("acknowledged", true);
                result = BillingResults.OK;
            }
        }
        final BillingResult answer = result;
        client.handler.post(() -> listener.onAcknowledgePurchaseResponse(answer));
        return null;
    }
}
