package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import adstub.AdPlaceholder;

/**
 * Stand-in for the native-templates TemplateView (used from XML): setNativeAd shows a placeholder
 * saying "Ad"; the styles are not applied.
 */
public class TemplateView extends FrameLayout {

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        TextView ad = AdPlaceholder.view(getContext());
        removeAllViews();
        addView(ad);
    }
}
