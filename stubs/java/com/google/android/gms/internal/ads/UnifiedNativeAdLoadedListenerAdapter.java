package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Stand-in for the AdMob native-ad listener adapter: holds the OnUnifiedNativeAdLoadedListener.
 */
public class UnifiedNativeAdLoadedListenerAdapter {
    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    public UnifiedNativeAdLoadedListenerAdapter(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
