package c.c.b.c.e.a;

import android.content.Context;

/**
 * Stand-in for the AdMob MobileAds internals (gms.internal.ads, obfuscated un2): c() = the instance,
 * a(context, appId, listener) = initialize; nothing to set up here. The listener (an
 * OnInitializationCompleteListener in the SDK) is always null.
 */
public class un2 {
    private static final un2 instance = new un2();

    public static un2 c() {
        return instance;
    }

    public void a(Context context, String appId, Object listener) {
    }
}
