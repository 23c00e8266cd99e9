package c.c.b.c.e.a;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Stand-in for the AdMob rewarded-ad load-callback adapter (gms.internal.ads, obfuscated fj): holds
 * the RewardedAdLoadCallback (a).
 */
public class fj {
    public final RewardedAdLoadCallback a;

    public fj(RewardedAdLoadCallback callback) {
        a = callback;
    }
}
