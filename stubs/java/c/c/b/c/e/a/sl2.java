package c.c.b.c.e.a;

import android.os.RemoteException;

/**
 * Stand-in for the AdMob AdLoader.Builder's internals (gms.internal.ads, obfuscated sl2): a(j5) =
 * forUnifiedNativeAd, a(gk2) = withAdListener (failures never come here, so it is not kept), M0() =
 * build, whose loader is this object itself.
 */
public class sl2 {
    public j5 nativeAdListener;

    public void a(j5 listener) throws RemoteException {
        nativeAdListener = listener;
    }

    public void a(gk2 listener) throws RemoteException {
    }

    public sl2 M0() throws RemoteException {
        return this;
    }
}
