package c.c.b.c.e.a;

import android.content.Context;

/**
 * Stand-in for the AdMob request-parcel factory (gms.internal.ads, obfuscated kk2): a(context,
 * request) makes the parcel a load is sent with; here that is the request itself.
 */
public final class kk2 {
    public static rn2 a(Context context, rn2 request) {
        return request;
    }
}
