package c.c.b.c.a;

/**
 * Stand-in for the AdMob AdListener (obfuscated c.c.b.c.a.c_2): a(error) = onAdFailedToLoad, v() =
 * onAdLoaded, w() = onAdOpened, m() = onAdClosed; n() is a further notification (click) that this
 * stand-in never sends.
 */
public abstract class c_2 {
    public void a(l error) {
    }

    public void m() {
    }

    public void n() {
    }

    public void v() {
    }

    public void w() {
    }
}
