package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's AudienceNetworkAds: initialize has nothing to set up.
 */
public final class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
