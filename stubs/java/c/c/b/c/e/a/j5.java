package c.c.b.c.e.a;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Stand-in for the AdMob native-ad listener adapter (gms.internal.ads, obfuscated j5): holds the
 * OnUnifiedNativeAdLoadedListener (a).
 */
public class j5 {
    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener a;

    public j5(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        a = listener;
    }
}
