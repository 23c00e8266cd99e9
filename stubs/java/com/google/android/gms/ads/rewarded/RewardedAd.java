package com.google.android.gms.ads.rewarded;

import android.app.Activity;

import com.google.android.gms.internal.ads.RewardedAdInternals;

/**
 * Stand-in for the AdMob RewardedAd, holding its internal ad.
 */
public class RewardedAd {
    public final RewardedAdInternals internals;

    public RewardedAd(Activity activity, String adUnitId) {
        internals = new RewardedAdInternals(activity);
    }
}
