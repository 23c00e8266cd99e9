package com.android.billingclient.api;

import java.util.ArrayList;

/** Stand-in for Play Billing's BillingFlowParams: the fields PayPurchaseActivity fills. */
public class BillingFlowParams {

    /** set when the SKU has a package name */
    public boolean hasSkuPackageName;
    public String obfuscatedAccountId;
    public String oldSku;
    public String oldSkuPurchaseToken;
    public String obfuscatedProfileId;
    public int replaceSkusProrationMode;
    /** the SKUs to buy */
    public ArrayList<SkuDetails> skuDetails;
    public boolean vrPurchaseFlow;
}
