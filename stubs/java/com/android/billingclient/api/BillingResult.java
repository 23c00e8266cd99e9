package com.android.billingclient.api;

/** Stand-in for Play Billing's BillingResult: only the response code. */
public class BillingResult {

    /** 0 OK, 1 user cancelled, 3 billing unavailable, ... */
    public int responseCode;
}
