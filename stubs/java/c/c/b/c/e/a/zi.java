package c.c.b.c.e.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import adstub.AdPlaceholder;

/**
 * Stand-in for the AdMob rewarded ad's internals (gms.internal.ads, obfuscated zi): b = context.
 * Field a, the remote ad binder in the SDK, is this object itself: isLoaded(), a(callback) =
 * setRewardedAdCallback, w(activity) = show, b(request, loadCallback) = loadAd. A load succeeds at
 * once (posted to the main thread); show puts up a full-screen placeholder saying "Ad" and then the
 * reward is earned.
 */
public class zi {
    public final zi a = this;
    public final Context b;
    private boolean loaded;
    private bj callback;

    public zi(Context context) {
        b = context;
    }

    public boolean isLoaded() throws RemoteException {
        return loaded;
    }

    public void a(bj callback) throws RemoteException {
        this.callback = callback;
    }

    public void w(c.c.b.c.c.b_2<?> activity) throws RemoteException {
        loaded = false;
        Context context = (Context) activity.a;
        AdPlaceholder.showFullScreen(context, null);
        bj shown = callback;
        if (shown != null) {
            new Handler(Looper.getMainLooper()).post(() -> shown.a.onUserEarnedReward());
        }
    }

    public void b(rn2 request, fj loadCallback) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            loadCallback.a.onRewardedAdLoaded();
        });
    }
}
