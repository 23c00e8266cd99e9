package com.google.android.gms.internal.ads;

/**
 * Stand-in for the AdMob client registry: the static instance and its client factory.
 */
public class AdClientRegistry {
    public static final AdClientRegistry instance = new AdClientRegistry();
    public final AdClientFactory clientFactory = new AdClientFactory();
}
