package app.analytics;

import android.text.TextUtils;

import c.a.a.a.g;
import c.a.a.a.j;
import c.a.a.a.k;
import c.a.a.a.n;
import c.a.a.a.s;
import c.a.a.a.u;
import c.a.a.a.x;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts a subscription details query once the connection callback reports a zero result code. Any
 * other code does nothing, and the listener is never called.
 */
public class SubsQueryListener implements c.a.a.a.e_2 {
    public final BillingAdManager billingManager;
    public final List skus;

    public SubsQueryListener(BillingAdManager manager, List skuList) {
        billingManager = manager;
        skus = skuList;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(g billingResult) {
        if (billingResult.a == 0) {
            FirebaseAnalytics.getInstance(billingManager.context).a("start_billing_query", null);

            // The copy keeps later changes to the caller's list from affecting this query.
            List skuList = new ArrayList<>(skus);
            k detailsListener = new k() {
                @Override
                public void a(g billingResult, List<j> list) {
                    if (billingResult.a == 0) {
                        FirebaseAnalytics.getInstance(billingManager.context).a("start_billing_ok", null);

                        // Process the result.
                        billingManager.purchases = list;
                        billingManager.purchaseListener.onList(list);
                    }
                }
            };

            // Query the subscription details; an immediate error result goes to the listener.
            c.a.a.a.d_2 client = (c.a.a.a.d_2) billingManager.billingClient;
            g result;
            if (!client.a()) {
                result = s.l;
            } else if (TextUtils.isEmpty("subs")) {
                com.google.android.gms.internal.play_billing.BillingHelper.logWarn("BillingClient", "Please fix the input params. SKU type can't be empty.");
                result = s.f;
            } else {
                ArrayList<u> skuParams = new ArrayList<>();
                // A blank SKU throws instead of reaching the listener, so one empty entry aborts
                // the whole query.
                for (String sku : (List<String>) skuList) {
                    if (TextUtils.isEmpty(sku)) {
                        throw new IllegalArgumentException("SKU must be set.");
                    }
                    skuParams.add(new u(sku));
                }
                // A non-null return ends here without calling the listener. Only a null return
                // falls through to report client.b().
                if (client.a(new n(client, "subs", skuParams, detailsListener), 30000L, new x(detailsListener)) != null) {
                    return;
                }
                result = client.b();
            }
            detailsListener.a(result, null);
        }
    }
}
