/*
 * Runs when the billing connection setup finishes. On success it logs an analytics event and
 * queries subscription details for the given SKUs through the manager's billingClient. Successful
 * details are stored in manager.purchases and passed to purchaseListener.onList. Errors found
 * before the query starts go to the same details listener, which ignores non-zero codes.
 */
package app.analytics;

import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.QuerySkuDetailsTask;
import com.android.billingclient.api.BillingResults;
import com.android.billingclient.api.SkuRequestEntry;
import com.android.billingclient.api.SkuDetailsTimeoutTask;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class SubsQueryListener implements com.android.billingclient.api.BillingClientStateListener {
    public final BillingAdManager billingManager;
    /**
     * Raw list that is expected to hold strings; it is copied only when setup succeeds, so later
     * changes to the caller's list don't reach a query already started.
     */
    public final List skus;

    public SubsQueryListener(BillingAdManager manager, List skuList) {
        billingManager = manager;
        skus = skuList;
    }

    @Override
    public void onBillingServiceDisconnected() {

    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // A non-zero setup result does nothing: no event is logged and no query starts.
        if (billingResult.responseCode == 0) {
            FirebaseAnalytics.getInstance(billingManager.context).logEvent("start_billing_query", null);

            List skuList = new ArrayList<>(skus);
            SkuDetailsResponseListener detailsListener = new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                    if (billingResult.responseCode == 0) {
                        FirebaseAnalytics.getInstance(billingManager.context).logEvent("start_billing_ok", null);

                        // Process the result.
                        billingManager.purchases = list;
                        billingManager.purchaseListener.onList(list);
                    }
                }
            };

            // Query the subscription details; an immediate error result goes to the listener.
            com.android.billingclient.api.BillingClientImpl client = (com.android.billingclient.api.BillingClientImpl) billingManager.billingClient;
            BillingResult result;
            if (!client.isReady()) {
                result = BillingResults.SERVICE_DISCONNECTED;
            } else if (TextUtils.isEmpty("subs")) {
                com.google.android.gms.internal.play_billing.BillingHelper.logWarn("BillingClient", "Please fix the input params. SKU type can't be empty.");
                result = BillingResults.EMPTY_SKU_TYPE;
            } else {
                ArrayList<SkuRequestEntry> skuParams = new ArrayList<>();
                // Every SKU must be non-empty; an empty one throws IllegalArgumentException out of
                // this callback before any query starts, after the start event has already been
                // logged.
                for (String sku : (List<String>) skuList) {
                    if (TextUtils.isEmpty(sku)) {
                        throw new IllegalArgumentException("SKU must be set.");
                    }
                    skuParams.add(new SkuRequestEntry(sku));
                }
                // A non-null return ends here without calling the listener. Only a null return
                // falls through to report client.asyncNotStartedResult().
                if (client.executeAsync(new QuerySkuDetailsTask(client, "subs", skuParams, detailsListener), 30000L, new SkuDetailsTimeoutTask(detailsListener)) != null) {
                    return;
                }
                result = client.asyncNotStartedResult();
            }
            // An immediate result is passed with a null list; the listener reads the list only
            // when the code is 0.
            detailsListener.onSkuDetailsResponse(result, null);
        }
    }
}
