package c.a.a.a;

import java.util.List;

/** Stand-in for Play Billing's PurchasesUpdatedListener (obfuscated c.a.a.a.i). */
public interface i {

    /** onPurchasesUpdated(BillingResult, List<Purchase>) */
    void a(g billingResult, List<h> purchases);
}
