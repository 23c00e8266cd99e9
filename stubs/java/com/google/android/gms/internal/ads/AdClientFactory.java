package com.google.android.gms.internal.ads;

/**
 * Stand-in for the AdMob client factory.
 */
public class AdClientFactory {
}
