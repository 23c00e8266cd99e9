package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.AdRequestInternals;

/**
 * Stand-in for the AdMob AdRequest, holding its internal request, and its Builder.
 */
public class AdRequest {
    public final AdRequestInternals internals = new AdRequestInternals();

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
