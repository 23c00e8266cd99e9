package c.c.b.c.e.a;

import com.google.android.gms.ads.rewarded.RewardedAdCallback;

/**
 * Stand-in for the AdMob rewarded-ad callback adapter (gms.internal.ads, obfuscated bj): holds the
 * RewardedAdCallback (a).
 */
public class bj {
    public final RewardedAdCallback a;

    public bj(RewardedAdCallback callback) {
        a = callback;
    }
}
