package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's Purchase, read from the JSON a caller supplies (keys productId,
 * purchaseToken, purchaseState, acknowledged).
 */
public class Purchase {

    public final JSONObject parsedJson;

    public Purchase(String json) throws JSONException {
        this.parsedJson = new JSONObject(json);
    }

    /** JSON purchaseState 4 is PENDING (2), anything else PURCHASED (1) */
    public int getPurchaseState() {
        return parsedJson.optInt("purchaseState", 1) != 4 ? 1 : 2;
    }

    public String getSku() {
        return parsedJson.optString("productId");
    }
}
