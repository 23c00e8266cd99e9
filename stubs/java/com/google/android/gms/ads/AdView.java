package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import c.c.b.c.a.c_2;
import c.c.b.c.a.e_2;
import c.c.b.c.a.f;

import adstub.AdPlaceholder;

/**
 * Stand-in for the AdMob banner AdView: a(request) = loadAd. A load succeeds at once (on the main
 * thread): the view shows a placeholder saying "Ad" and the listener gets v() (onAdLoaded).
 */
public class AdView extends FrameLayout {
    private c_2 listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(f adSize) {
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TextView ad = AdPlaceholder.view(getContext());
            removeAllViews();
            addView(ad);
            if (listener != null) {
                listener.v();
            }
        });
    }
}
