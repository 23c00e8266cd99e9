package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the AdMob RewardedAdCallback: the one abstract method, onUserEarnedReward. The
 * reward item (type and amount) is left out: nothing reads it.
 */
public abstract class RewardedAdCallback {
    public abstract void onUserEarnedReward();
}
