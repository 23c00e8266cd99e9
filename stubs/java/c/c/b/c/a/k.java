package c.c.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adstub.AdPlaceholder;

/**
 * Stand-in for the AdMob InterstitialAd (obfuscated c.c.b.c.a.k): a(unitId) = setAdUnitId, a(request)
 * = loadAd, a(listener) = setAdListener, a() = isLoaded, b() = show. A load succeeds at once (v() is
 * posted to the main thread); show() puts up a full-screen placeholder saying "Ad" (w()), and
 * closing it calls m().
 */
public class k {
    private final Context context;
    private c_2 listener;
    private boolean loaded;

    public k(Context context) {
        this.context = context;
    }

    public void a(String adUnitId) {
    }

    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.v();
            }
        });
    }

    public void a(c_2 listener) {
        this.listener = listener;
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdPlaceholder.showFullScreen(context, d -> {
            if (listener != null) {
                listener.m();
            }
        });
        if (listener != null) {
            listener.w();
        }
    }
}
