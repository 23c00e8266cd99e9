package com.android.billingclient.api;

/** Stand-in for Play Billing's internal SKU request entry: one SKU id. */
public class SkuRequestEntry {

    public final String sku;

    public SkuRequestEntry(String sku) {
        this.sku = sku;
    }
}
