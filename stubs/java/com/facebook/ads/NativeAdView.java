package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the Facebook Audience Network NativeAdView: render gives a placeholder saying "Ad".
 */
public class NativeAdView {
    public static View render(Context context, NativeAd nativeAd) {
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.LTGRAY);
        return ad;
    }
}
