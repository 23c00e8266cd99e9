package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.internal.ads.AdLoaderBuilderInternals;

/**
 * Stand-in for the AdMob AdLoader. A load succeeds at once: the native-ad listener gets a new ad
 * on the main thread.
 */
public class AdLoader {
    private final AdLoaderBuilderInternals loader;

    public AdLoader(Context context, AdLoaderBuilderInternals loader) {
        this.loader = loader;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loader.nativeAdListener != null) {
                loader.nativeAdListener.listener.onUnifiedNativeAdLoaded(new UnifiedNativeAd());
            }
        });
    }
}
