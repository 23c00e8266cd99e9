package com.google.android.gms.ads;

import c.c.b.c.e.a.rn2;

/**
 * Stand-in for the AdMob AdRequest: field a = its internal request; and its Builder.
 */
public class AdRequest {
    public final rn2 a = new rn2();

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
