package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import adstub.AdPlaceholder;

/**
 * Stand-in for the Facebook Audience Network banner AdView. A load succeeds at once (on the main
 * thread): the view shows a placeholder saying "Ad", then the listener gets onAdLoaded and
 * onLoggingImpression.
 */
public class AdView extends FrameLayout implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TextView ad = AdPlaceholder.view(getContext());
            removeAllViews();
            addView(ad);
            if (listener != null) {
                listener.onAdLoaded(this);
                listener.onLoggingImpression(this);
            }
        });
    }

    public interface AdViewLoadConfig {
    }

    public class AdViewLoadConfigBuilder implements AdViewLoadConfig {
        public AdViewLoadConfigBuilder withAdListener(AdListener adListener) {
            listener = adListener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
