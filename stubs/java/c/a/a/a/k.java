package c.a.a.a;

import java.util.List;

/** Stand-in for Play Billing's SkuDetailsResponseListener (obfuscated c.a.a.a.k). */
public interface k {

    /** onSkuDetailsResponse(BillingResult, List<SkuDetails>) */
    void a(g billingResult, List<j> skuDetailsList);
}
