package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import adstub.AdPlaceholder;

/**
 * Stand-in for the AdMob banner AdView. A load succeeds at once (on the main thread): the view
 * shows a placeholder saying "Ad" and the listener gets onAdLoaded.
 */
public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TextView ad = AdPlaceholder.view(getContext());
            removeAllViews();
            addView(ad);
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }
}
