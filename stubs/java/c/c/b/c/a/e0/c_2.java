package c.c.b.c.a.e0;

import c.c.b.c.a.l;

/**
 * Stand-in for the AdMob RewardedAdLoadCallback (obfuscated c.c.b.c.a.e0.c_2): a() =
 * onRewardedAdLoaded, a(error) = onRewardedAdFailedToLoad.
 */
public abstract class c_2 {
    public void a() {
    }

    public void a(l error) {
    }
}
