package com.android.billingclient.api;

/** Stand-in for Play Billing's BillingResult constants. */
public class BillingResults {

    /** acknowledge not supported by this client */
    public static final BillingResult ACKNOWLEDGE_NOT_SUPPORTED = make(-2);
    /** billing unavailable on this device (what the stand-in's setup reports) */
    public static final BillingResult BILLING_UNAVAILABLE = make(3);
    public static final BillingResult EMPTY_SKU_TYPE = make(5);
    /** extra buy-intent params not supported */
    public static final BillingResult EXTRA_PARAMS_NOT_SUPPORTED = make(-2);
    public static final BillingResult OFFER_TOKENS_NOT_SUPPORTED = make(-2);
    public static final BillingResult INVALID_PURCHASE_TOKEN = make(5);
    public static final BillingResult OK = make(0);
    /** client not ready, or an exception */
    public static final BillingResult SERVICE_DISCONNECTED = make(-1);
    public static final BillingResult SERVICE_TIMEOUT = make(-3);
    public static final BillingResult SUBSCRIPTIONS_NOT_SUPPORTED = make(-2);
    public static final BillingResult SUBSCRIPTION_UPDATE_NOT_SUPPORTED = make(-2);
    public static final BillingResult MULTI_ITEM_NOT_SUPPORTED = make(-2);

    private static BillingResult make(int responseCode) {
        BillingResult result = new BillingResult();
        result.responseCode = responseCode;
        return result;
    }
}
