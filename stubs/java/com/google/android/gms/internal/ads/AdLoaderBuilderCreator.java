package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for the AdMob AdLoader.Builder's remote creator: create(context, remoteOnly) makes the
 * loader builder.
 */
public class AdLoaderBuilderCreator {
    public AdLoaderBuilderCreator(AdClientFactory clientFactory, Context context, String adUnitId, MediationAdapterCreator adapterCreator) {
    }

    public AdLoaderBuilderInternals create(Context context, boolean remoteOnly) {
        return new AdLoaderBuilderInternals();
    }
}
