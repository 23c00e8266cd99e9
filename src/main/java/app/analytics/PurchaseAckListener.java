package app.analytics;

import app.ads.AdsManager;

import c.a.a.a.g;
import c.a.a.a.h;

import org.json.JSONObject;

/**
 * On a zero result, passes the purchase's b() and token to purchaseListener and logs two success
 * events. Any other result is ignored.
 */
public class PurchaseAckListener implements c.a.a.a.b_2 {
    public final BillingAdManager manager;
    public final h purchase;

    public PurchaseAckListener(BillingAdManager manager, h purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }

    @Override
    public void a(g billingResult) {
        if (billingResult.a == 0) {
            JSONObject token = purchase.c;
            manager.purchaseListener.onEvent(
                    purchase.b(),
                    token.optString("token", token.optString("purchaseToken")));
            AdsManager.logEvent(manager.context, "billing_state_success");
            AdsManager.logEvent(manager.context, "billing_state_success_" + purchase.b());
        }
    }
}
