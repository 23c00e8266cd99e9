package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for the AdMob request-parcel factory: createParcel(context, request) makes the parcel a
 * load is sent with; here that is the request itself.
 */
public final class AdRequestParcelFactory {
    public static AdRequestInternals createParcel(Context context, AdRequestInternals request) {
        return request;
    }
}
