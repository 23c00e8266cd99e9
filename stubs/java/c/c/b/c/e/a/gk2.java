package c.c.b.c.e.a;

import com.google.android.gms.ads.AdListener;

/**
 * Stand-in for the AdMob AdListener adapter (gms.internal.ads, obfuscated gk2).
 */
public class gk2 {
    public gk2(AdListener listener) {
    }
}
