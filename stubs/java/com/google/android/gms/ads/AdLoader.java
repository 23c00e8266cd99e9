package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import c.c.b.c.e.a.sl2;

/**
 * Stand-in for the AdMob AdLoader. A load succeeds at once: the native-ad listener gets a new ad
 * on the main thread.
 */
public class AdLoader {
    private final sl2 loader;

    public AdLoader(Context context, sl2 loader) {
        this.loader = loader;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loader.nativeAdListener != null) {
                loader.nativeAdListener.a.onUnifiedNativeAdLoaded(new UnifiedNativeAd());
            }
        });
    }
}
