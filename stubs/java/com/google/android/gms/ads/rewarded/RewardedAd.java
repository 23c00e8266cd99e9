package com.google.android.gms.ads.rewarded;

import android.app.Activity;

import c.c.b.c.e.a.zi;

/**
 * Stand-in for the AdMob RewardedAd: field a = its internal ad.
 */
public class RewardedAd {
    public final zi a;

    public RewardedAd(Activity activity, String adUnitId) {
        a = new zi(activity);
    }
}
