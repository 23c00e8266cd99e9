package c.c.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.c.b.c.a.u.h;
import c.c.b.c.e.a.sl2;

/**
 * Stand-in for the AdMob AdLoader (obfuscated c.c.b.c.a.d_2): a(request) = loadAd. A load succeeds
 * at once: the native-ad listener gets a new ad on the main thread.
 */
public class d_2 {
    private final sl2 loader;

    public d_2(Context context, sl2 loader) {
        this.loader = loader;
    }

    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loader.nativeAdListener != null) {
                loader.nativeAdListener.a.a(new h());
            }
        });
    }
}
