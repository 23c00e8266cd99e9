package c.a.a.a;

/**
 * Stand-in for Play Billing's BillingClient (obfuscated c.a.a.a.c_2). The only implementation is
 * the stand-in BillingClientImpl d_2.
 */
public abstract class c_2 {

    /** startConnection(BillingClientStateListener) */
    public abstract void a(e_2 listener);
}
