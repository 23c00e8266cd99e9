package c.a.a.a;

/** Stand-in for Play Billing's BillingClientStateListener (obfuscated c.a.a.a.e_2). */
public interface e_2 {

    /** onBillingSetupFinished(BillingResult) */
    void a(g billingResult);

    /** onBillingServiceDisconnected() */
    void a();
}
