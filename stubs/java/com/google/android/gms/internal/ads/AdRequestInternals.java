package com.google.android.gms.internal.ads;

/**
 * Stand-in for the AdMob ad request internals.
 */
public class AdRequestInternals {
}
