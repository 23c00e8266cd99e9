package c.c.b.c.a.e0;

import android.app.Activity;

import c.c.b.c.e.a.zi;

/**
 * Stand-in for the AdMob RewardedAd (obfuscated c.c.b.c.a.e0.a_2): field a = its internal ad.
 */
public class a_2 {
    public final zi a;

    public a_2(Activity activity, String adUnitId) {
        a = new zi(activity);
    }
}
