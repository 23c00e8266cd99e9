package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob AdListener; onAdClicked is a further notification that this stand-in
 * never sends.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
