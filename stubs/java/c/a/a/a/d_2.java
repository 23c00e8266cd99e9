package c.a.a.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONException;

/**
 * Stand-in for Play Billing's BillingClientImpl (obfuscated c.a.a.a.d_2). It answers unpaid: this
 * host has no Play billing service, so startConnection reports BILLING_UNAVAILABLE (3), isReady is
 * false and nothing is ever bought. Only a test's own call changes that: readyForTest(...) makes
 * the clients created afterwards connect with the SkuDetails JSON it was given, and
 * deliverPurchaseForTest(...) hands a purchase to a client's PurchasesUpdatedListener. Tasks handed
 * to executeAsync run for real on the client's executor, their answers come on the main thread.
 */
public class d_2 extends c_2 {
    /** SkuDetails supplied by readyForTest; null = billing unavailable */
    private static List<j> testSkus;

    /** connection state: 0 disconnected, 2 connected, 3 closed */
    public int a;
    /** library version */
    public String b = "3.0.3";
    /** broadcast manager holding the PurchasesUpdatedListener */
    public c0 d;
    /** application context */
    public Context e;
    /** context the service would be bound with */
    public Context f;
    /** billing service (never bound here) */
    public Object g;
    /** service connection (never made here) */
    public r h;
    /** subscriptions supported */
    public boolean i;
    /** subscription update supported */
    public boolean j;
    /** extra buy-intent params supported */
    public boolean l;
    /** acknowledge / pending purchases supported (API 9) */
    public boolean m;
    /** multi-item purchases and offer tokens supported */
    public boolean o;
    /** buy intent with SKU package name supported (API 15) */
    public boolean p;
    /** pending purchases enabled */
    public boolean q;
    /** executor for executeAsync */
    public ExecutorService r;

    final Handler handler = new Handler(Looper.getMainLooper());
    /** SkuDetails this client lists (null when billing is unavailable) */
    final List<j> skus;
    /** purchases delivered by deliverPurchaseForTest */
    final List<h> delivered = new CopyOnWriteArrayList<>();

    public d_2(String version, Context context, i listener) {
        this.e = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.f = this.e;
        this.d = new c0(listener);
        this.skus = testSkus == null ? null : new ArrayList<>(testSkus);
    }

    /** startConnection(listener): BILLING_UNAVAILABLE unless a test made clients ready */
    @Override
    public void a(e_2 listener) {
        if (skus == null) {
            com.google.android.gms.internal.play_billing.BillingHelper.logVerbose("BillingClient", "Billing service unavailable on device.");
            a = 0;
            listener.a(s.c);
            return;
        }
        a = 2;
        i = j = l = m = o = p = q = true;
        listener.a(s.k);
    }

    /** isReady() */
    public boolean a() {
        return a == 2;
    }

    /** executeAsync(task, timeout, onTimeout): runs the task; onTimeout only if it is not done in time */
    public Future a(Callable callable, long timeoutMillis, final Runnable onTimeout) {
        if (r == null) {
            r = Executors.newFixedThreadPool(4);
        }
        try {
            final Future future = r.submit(callable);
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    com.google.android.gms.internal.play_billing.BillingHelper.logWarn("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, (long) (timeoutMillis * 0.95d));
            return future;
        } catch (Exception ex) {
            com.google.android.gms.internal.play_billing.BillingHelper.logWarn("BillingClient", "Async task throws exception " + ex);
            return null;
        }
    }

    /** the result reported when executeAsync could not start its task */
    public g b() {
        return s.l;
    }

    /** reports a launch result to the PurchasesUpdatedListener */
    public g a(g result) {
        d.b.a.a(result, null);
        return result;
    }

    /** the answer of the buy-intent tasks */
    Bundle buyIntent() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", a() ? 0 : 3);
        return bundle;
    }

    /**
     * Test hook: every client created after this call connects OK (all features supported) and
     * lists these SkuDetails (JSON with productId, type, price, skuDetailsToken, ...).
     */
    public static void readyForTest(String... skuDetailsJson) throws JSONException {
        List<j> list = new ArrayList<>();
        for (String json : skuDetailsJson) {
            list.add(new j(json));
        }
        testSkus = list;
    }

    /** Test hook: clients created after this call answer unpaid again. */
    public static void resetForTest() {
        testSkus = null;
    }

    /**
     * Test hook: delivers this purchase (JSON with productId, purchaseToken, purchaseState,
     * acknowledged) with OK to this client's PurchasesUpdatedListener, on the calling thread.
     */
    public h deliverPurchaseForTest(String purchaseJson) throws JSONException {
        h purchase = new h(purchaseJson);
        delivered.add(purchase);
        List<h> purchases = new ArrayList<>();
        purchases.add(purchase);
        Log.i("BillingClient", "Test delivers purchase " + purchase.b());
        d.b.a.a(s.k, purchases);
        return purchase;
    }
}
