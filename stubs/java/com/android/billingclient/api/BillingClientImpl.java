package com.android.billingclient.api;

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
 * Stand-in for Play Billing's BillingClientImpl. It answers unpaid: this host has no Play billing
 * service, so startConnection reports BILLING_UNAVAILABLE (3), isReady is false and nothing is ever
 * bought. Only a test's own call changes that: readyForTest(...) makes the clients created
 * afterwards connect with the SkuDetails JSON it was given, and deliverPurchaseForTest(...) hands a
 * purchase to a client's PurchasesUpdatedListener. Tasks handed to executeAsync run for real on the
 * client's executor, their answers come on the main thread.
 */
public class BillingClientImpl extends BillingClient {
    /** SkuDetails supplied by readyForTest; null = billing unavailable */
    private static List<SkuDetails> testSkus;

    /** 0 disconnected, 2 connected, 3 closed */
    public int connectionState;
    public String libraryVersion = "3.0.3";
    /** holds the PurchasesUpdatedListener */
    public BillingBroadcastManager broadcastManager;
    public Context applicationContext;
    /** context the service would be bound with */
    public Context bindingContext;
    /** billing service (never bound here) */
    public Object billingService;
    /** service connection (never made here) */
    public BillingServiceConnection serviceConnection;
    public boolean subscriptionsSupported;
    public boolean subscriptionUpdateSupported;
    /** extra buy-intent params supported */
    public boolean extraParamsSupported;
    /** acknowledge / pending purchases supported (API 9) */
    public boolean api9Supported;
    /** multi-item purchases and offer tokens supported */
    public boolean multiItemSupported;
    /** buy intent with SKU package name supported (API 15) */
    public boolean skuPackageNameSupported;
    public boolean pendingPurchasesEnabled;
    /** executor for executeAsync */
    public ExecutorService executor;

    final Handler handler = new Handler(Looper.getMainLooper());
    /** SkuDetails this client lists (null when billing is unavailable) */
    final List<SkuDetails> skus;
    /** purchases delivered by deliverPurchaseForTest */
    final List<Purchase> delivered = new CopyOnWriteArrayList<>();

    public BillingClientImpl(String version, Context context, PurchasesUpdatedListener listener) {
        this.applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.bindingContext = this.applicationContext;
        this.broadcastManager = new BillingBroadcastManager(listener);
        this.skus = testSkus == null ? null : new ArrayList<>(testSkus);
    }

    /** BILLING_UNAVAILABLE unless a test made clients ready */
    @Override
    public void startConnection(BillingClientStateListener listener) {
        if (skus == null) {
            com.google.android.gms.internal.play_billing.BillingHelper.logVerbose("BillingClient", "Billing service unavailable on device.");
            connectionState = 0;
            listener.onBillingSetupFinished(BillingResults.BILLING_UNAVAILABLE);
            return;
        }
        connectionState = 2;
        subscriptionsSupported = subscriptionUpdateSupported = extraParamsSupported = api9Supported
                = multiItemSupported = skuPackageNameSupported = pendingPurchasesEnabled = true;
        listener.onBillingSetupFinished(BillingResults.OK);
    }

    public boolean isReady() {
        return connectionState == 2;
    }

    /** runs the task; onTimeout only if it is not done in time */
    public Future executeAsync(Callable callable, long timeoutMillis, final Runnable onTimeout) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(4);
        }
        try {
            final Future future = executor.submit(callable);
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
    public BillingResult asyncNotStartedResult() {
        return BillingResults.SERVICE_DISCONNECTED;
    }

    /** reports a launch result to the PurchasesUpdatedListener */
    public BillingResult reportLaunchResult(BillingResult result) {
        broadcastManager.receiver.purchasesUpdatedListener.onPurchasesUpdated(result, null);
        return result;
    }

    /** the answer of the buy-intent tasks */
    Bundle buyIntent() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", isReady() ? 0 : 3);
        return bundle;
    }

    /**
     * Test hook: every client created after this call connects OK (all features supported) and
     * lists these SkuDetails (JSON with productId, type, price, skuDetailsToken, ...).
     */
    public static void readyForTest(String... skuDetailsJson) throws JSONException {
        List<SkuDetails> list = new ArrayList<>();
        for (String json : skuDetailsJson) {
            list.add(new SkuDetails(json));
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
    public Purchase deliverPurchaseForTest(String purchaseJson) throws JSONException {
        Purchase purchase = new Purchase(purchaseJson);
        delivered.add(purchase);
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);
        Log.i("BillingClient", "Test delivers purchase " + purchase.getSku());
        broadcastManager.receiver.purchasesUpdatedListener.onPurchasesUpdated(BillingResults.OK, purchases);
        return purchase;
    }
}
