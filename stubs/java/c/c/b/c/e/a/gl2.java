package c.c.b.c.e.a;

import android.content.Context;

/**
 * Stand-in for the AdMob AdLoader.Builder's remote creator (gms.internal.ads, obfuscated gl2):
 * a(context, remoteOnly) makes the loader builder.
 */
public class gl2 {
    public gl2(wk2 clientFactory, Context context, String adUnitId, lb adapterCreator) {
    }

    public sl2 a(Context context, boolean remoteOnly) {
        return new sl2();
    }
}
