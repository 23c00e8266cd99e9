package c.c.b.c.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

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
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.LTGRAY);
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(ad);
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.m();
            }
        });
        dialog.show();
        if (listener != null) {
            listener.w();
        }
    }
}
