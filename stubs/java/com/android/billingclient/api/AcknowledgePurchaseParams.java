package com.android.billingclient.api;

/** Stand-in for Play Billing's AcknowledgePurchaseParams. */
public class AcknowledgePurchaseParams {

    public String purchaseToken;
}
