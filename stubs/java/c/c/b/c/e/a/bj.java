package c.c.b.c.e.a;

import c.c.b.c.a.e0.b_2;

/**
 * Stand-in for the AdMob rewarded-ad callback adapter (gms.internal.ads, obfuscated bj): holds the
 * RewardedAdCallback (a).
 */
public class bj {
    public final b_2 a;

    public bj(b_2 callback) {
        a = callback;
    }
}
