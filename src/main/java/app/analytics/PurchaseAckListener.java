package app.analytics;

import app.ads.AdsManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.json.JSONObject;

/**
 * On a zero result, passes the purchase's getSku() and token to purchaseListener and logs two success
 * events. Any other result is ignored.
 */
public class PurchaseAckListener implements com.android.billingclient.api.AcknowledgePurchaseResponseListener {
    public final BillingAdManager manager;
    public final Purchase purchase;

    public PurchaseAckListener(BillingAdManager manager, Purchase purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        if (billingResult.responseCode == 0) {
            JSONObject token = purchase.parsedJson;
            manager.purchaseListener.onEvent(
                    purchase.getSku(),
                    token.optString("token", token.optString("purchaseToken")));
            AdsManager.logEvent(manager.context, "billing_state_success");
            AdsManager.logEvent(manager.context, "billing_state_success_" + purchase.getSku());
        }
    }
}
