package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Facebook Audience Network NativeAdBase. A load succeeds at once (on the main
 * thread): the listener gets onAdLoaded and onLoggingImpression; a loaded ad never goes invalid.
 */
public abstract class NativeAdBase implements Ad {
    private NativeAdListener listener;
    private boolean loaded;

    public NativeAdBase(Context context, String placementId) {
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
                listener.onLoggingImpression(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public void unregisterView() {
    }

    public interface NativeLoadAdConfig {
    }

    public class NativeAdLoadConfigBuilder implements NativeLoadAdConfig {
        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener adListener) {
            listener = adListener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return this;
        }
    }
}
