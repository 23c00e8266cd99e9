package c.a.a.a;

/**
 * Stand-in for Play Billing's broadcast manager (name chosen here: the first commit reaches it only
 * as BillingClientImpl.d). No broadcast is registered, so destroying it does nothing.
 */
public class c0 {

    /** the receiver that delivers purchase updates */
    public final d0 b;

    public c0(i listener) {
        this.b = new d0(listener);
    }

    /** destroy(): unregister the receiver */
    public void a() {
    }
}
