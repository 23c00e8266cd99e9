package c.c.b.c.a.u;

/**
 * Stand-in for the AdMob UnifiedNativeAd (obfuscated c.c.b.c.a.u.h) and its
 * OnUnifiedNativeAdLoadedListener (h.a_2, a(ad) = onUnifiedNativeAdLoaded).
 */
public class h {
    public interface a_2 {
        void a(h ad);
    }
}
