package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob LoadAdError. Loads never fail here.
 */
public class LoadAdError {
}
