package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/**
 * Stand-in for the AdMob AdLoader.Builder's internals: withAdListener's listener is not kept
 * (failures never come here), and build's loader is this object itself.
 */
public class AdLoaderBuilderInternals {
    public UnifiedNativeAdLoadedListenerAdapter nativeAdListener;

    public void forUnifiedNativeAd(UnifiedNativeAdLoadedListenerAdapter listener) throws RemoteException {
        nativeAdListener = listener;
    }

    public void withAdListener(AdListenerAdapter listener) throws RemoteException {
    }

    public AdLoaderBuilderInternals build() throws RemoteException {
        return this;
    }
}
