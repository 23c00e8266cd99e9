package c.a.a.a;

/** Stand-in for Play Billing's AcknowledgePurchaseResponseListener (obfuscated c.a.a.a.b_2). */
public interface b_2 {

    /** onAcknowledgePurchaseResponse(BillingResult) */
    void a(g billingResult);
}
