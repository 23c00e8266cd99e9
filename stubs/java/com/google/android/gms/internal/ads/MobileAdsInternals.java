package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for the AdMob MobileAds internals: initialize has nothing to set up here. The listener
 * (an OnInitializationCompleteListener in the SDK) is always null.
 */
public class MobileAdsInternals {
    private static final MobileAdsInternals instance = new MobileAdsInternals();

    public static MobileAdsInternals getInstance() {
        return instance;
    }

    public void initialize(Context context, String appId, Object listener) {
    }
}
