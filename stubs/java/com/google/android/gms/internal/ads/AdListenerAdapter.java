package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;

/**
 * Stand-in for the AdMob AdListener adapter.
 */
public class AdListenerAdapter {
    public AdListenerAdapter(AdListener listener) {
    }
}
