package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.rewarded.RewardedAdCallback;

/**
 * Stand-in for the AdMob rewarded-ad callback adapter: holds the RewardedAdCallback.
 */
public class RewardedAdCallbackAdapter {
    public final RewardedAdCallback callback;

    public RewardedAdCallbackAdapter(RewardedAdCallback callback) {
        this.callback = callback;
    }
}
