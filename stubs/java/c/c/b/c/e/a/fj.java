package c.c.b.c.e.a;

import c.c.b.c.a.e0.c_2;

/**
 * Stand-in for the AdMob rewarded-ad load-callback adapter (gms.internal.ads, obfuscated fj): holds
 * the RewardedAdLoadCallback (a).
 */
public class fj {
    public final c_2 a;

    public fj(c_2 callback) {
        a = callback;
    }
}
