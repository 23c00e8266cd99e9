package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's SkuDetails, read from the JSON a caller supplies (keys productId,
 * type, price, packageName, skuDetailsToken, ...).
 */
public class SkuDetails {

    public final String originalJson;
    public final JSONObject parsedJson;

    public SkuDetails(String json) throws JSONException {
        this.originalJson = json;
        this.parsedJson = new JSONObject(json);
    }

    public String getPrice() {
        return parsedJson.optString("price");
    }

    public String getSku() {
        return parsedJson.optString("productId");
    }

    public String getType() {
        return parsedJson.optString("type");
    }

    public String skuPackageName() {
        return parsedJson.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
