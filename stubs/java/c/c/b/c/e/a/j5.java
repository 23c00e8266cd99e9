package c.c.b.c.e.a;

import c.c.b.c.a.u.h;

/**
 * Stand-in for the AdMob native-ad listener adapter (gms.internal.ads, obfuscated j5): holds the
 * OnUnifiedNativeAdLoadedListener (a).
 */
public class j5 {
    public final h.a_2 a;

    public j5(h.a_2 listener) {
        a = listener;
    }
}
