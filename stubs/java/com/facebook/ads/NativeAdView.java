package com.facebook.ads;

import android.content.Context;
import android.view.View;

import adstub.AdPlaceholder;

/**
 * Stand-in for the Facebook Audience Network NativeAdView: render gives a placeholder saying "Ad".
 */
public class NativeAdView {
    public static View render(Context context, NativeAd nativeAd) {
        return AdPlaceholder.view(context);
    }
}
