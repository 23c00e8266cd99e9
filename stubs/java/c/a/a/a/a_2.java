package c.a.a.a;

/** Stand-in for Play Billing's AcknowledgePurchaseParams (obfuscated c.a.a.a.a_2). */
public class a_2 {

    /** purchaseToken */
    public String a;
}
