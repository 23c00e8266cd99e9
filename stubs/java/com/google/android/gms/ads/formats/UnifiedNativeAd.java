package com.google.android.gms.ads.formats;

/**
 * Stand-in for the AdMob UnifiedNativeAd and its OnUnifiedNativeAdLoadedListener.
 */
public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
