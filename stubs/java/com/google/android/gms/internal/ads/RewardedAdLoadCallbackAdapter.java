package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Stand-in for the AdMob rewarded-ad load-callback adapter: holds the RewardedAdLoadCallback.
 */
public class RewardedAdLoadCallbackAdapter {
    public final RewardedAdLoadCallback callback;

    public RewardedAdLoadCallbackAdapter(RewardedAdLoadCallback callback) {
        this.callback = callback;
    }
}
