/*
 * Runs a subscription purchase screen offering four plans: a free-trial monthly plan, monthly,
 * six-month and yearly. onCreate registers the activity with a shared billing manager and starts a
 * price query whose results arrive in onList, which fills the price labels. A plan click stores
 * selectedSku and calls startPurchaseFlow. That method connects a per-screen BillingClientImpl
 * and, once setup returns 0, launches the purchase on the manager's own client, with the launch
 * checks written out inline. onEvent later posts the bought product and token to the server's
 * /order endpoint on the executor. messageHandler turns result codes into toasts and handles the
 * server replies. onCreate must run before any click or callback, because it creates the executor,
 * loadingDialog and the shared client.
 */
package com.lanriza.rocketvpn.free.vpn.rocket.activity;

import app.analytics.BillingAdManager;
import app.analytics.SubsQueryListener;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ExtraParamsBuyIntentTask;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SubscriptionUpdateBuyIntentTask;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BuyIntentTask;
import com.android.billingclient.api.BillingServiceConnection;
import com.android.billingclient.api.BillingResults;
import app.home.callback.PayReportListener;
import app.home.callback.PayPurchaseListener;
import app.net.ServerDetail;
import app.net.AppContext;
import app.dialog.LoadingDialog;
import app.ads.AdsManager;
import c.d.a.a.a.c.ads.AdDisplayManager;
import app.http.RequestTask;
import app.http.ServerConfig;
import app.net.http.HttpRequest;
import app.net.http.HttpMethod;
import c.d.a.a.a.c.crypto.ResponseParser;
import service.connection.ipc.ServerPrefs;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanriza.rocketvpn.free.vpn.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPurchaseActivity extends Activity implements View.OnClickListener, PurchasesUpdatedListener, AdsManager.ResultListener {
    /**
     * Per-click client created in startPurchaseFlow with this activity as its purchases listener;
     * onPurchasesUpdated casts it to BillingClientImpl and tears it down.
     */
    public BillingClient billingClient;
    public ImageView backButton;
    /**
     * Set by onClick just before startPurchaseFlow, then read inside onBillingSetupFinished to
     * pick the matching SkuDetails from the billing manager's list.
     */
    public String selectedSku;
    public TextView titleText;
    public RelativeLayout freeTrialButton;
    public TextView monthPriceText;
    public TextView sixMonthPriceText;
    public TextView yearPriceText;
    public TextView freeTrialText;
    public RelativeLayout oneMonthButton;
    public RelativeLayout sixMonthButton;
    public RelativeLayout yearButton;
    /**
     * The four product ids are queried together in onCreate, compared against SkuDetails.getSku()
     * in onList and assigned to selectedSku in onClick; a match needs exact string equality.
     */
    public String freeTrialSku = "sub_monthly_3_free";
    public String monthlySku = "sub_monthly";
    public String sixMonthSku = "sub_every_6_months";
    public String yearlySku = "sub_yearly";
    /**
     * Built in onCreate in the order trial, monthly, six-month, yearly and handed to
     * SubsQueryListener as the ids to query.
     */
    public List<String> skuList;
    /**
     * Cleared and refilled from each non-null list that onList receives, so it holds only the most
     * recent query result.
     */
    public List<SkuDetails> skuDetailsList = new ArrayList<>();
    /**
     * One ServerDetail per queried product, with productId in address and skuDetailsToken in
     * label; an entry whose JSON lacks either key is left out.
     */
    public ArrayList<ServerDetail> orderInfoList = new ArrayList<>();
    /**
     * Reused by every onEvent call: address takes the product id and label takes the purchase
     * token before the order request is built from it.
     */
    public ServerDetail currentOrder = new ServerDetail();
    /**
     * Shown by onEvent while the order request runs and dismissed when messageHandler receives
     * code 100 or 101.
     */
    public LoadingDialog loadingDialog;
    /**
     * Connects a fresh billing client and, when setup succeeds, looks up selectedSku in the
     * manager's purchases list, builds BillingFlowParams and asks the shared client for a buy
     * intent. If an intent comes back, it starts ProxyBillingActivity. Setup failures go to
     * messageHandler as a toast. Exceptions thrown anywhere in the setup of the connection, such
     * as the IllegalArgumentException checks, are caught and only printed.
     */
    public final void startPurchaseFlow() {
        try {
        Context context = this.getApplicationContext();
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // The purchase itself is launched on billingManager.billingClient, not here; this client
        // only supplies the setup callback below and is the one onPurchasesUpdated later ends.
        this.billingClient = new BillingClientImpl(null, context, this);
        BillingClientStateListener billingClientStateListener = new BillingClientStateListener(){
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // A responseCode of 0 means success in the billing library. Any other code is
                // passed to messageHandler; for example 3 shows the billing_unavailable toast.
                if (billingResult.responseCode == 0) {
                    AdsManager adsManager = AdDisplayManager.adManager;
                    PayPurchaseActivity activity = PayPurchaseActivity.this;
                    String sku = activity.selectedSku;
                    String userId = ServerPrefs.getUserId();
                    BillingAdManager billingManager = adsManager.adLoader;
                    // The event name has the SKU appended directly, e.g.
                    // start_launch_billingsub_yearly for the yearly plan.
                    FirebaseAnalytics.getInstance(billingManager.context).logEvent("start_launch_billing" + sku, null);
                    // If selectedSku is not in billingManager.purchases, nothing is launched
                    // and no toast or result is produced. The lookup reads the manager's list, not
                    // this activity's skuDetailsList.
                    SkuDetails skuDetails = null;
                    List<SkuDetails> availableSkus = billingManager.purchases;
                    if (availableSkus != null && availableSkus.size() > 0) {
                        for (SkuDetails candidate : billingManager.purchases) {
                            if (sku.equals(candidate.getSku())) {
                                skuDetails = candidate;
                                break;
                            }
                        }
                    }
                    if (skuDetails != null) {
                        // The list holds exactly one non-null entry, so none of the checks that
                        // follow can throw, and the multi-SKU type and package checks are skipped.
                        ArrayList<SkuDetails> skusToBuy = new ArrayList<>();
                        skusToBuy.add(skuDetails);
                        // Same checks the billing flow parameters apply before launching
                        if (skusToBuy.isEmpty()) {
                            throw new IllegalArgumentException("SkuDetails must be provided.");
                        }
                        for (int index = 0; index < skusToBuy.size(); index++) {
                            if (skusToBuy.get(index) == null) {
                                throw new IllegalArgumentException("SKU cannot be null.");
                            }
                        }
                        if (skusToBuy.size() > 1) {
                            SkuDetails firstSku = skusToBuy.get(0);
                            String type = firstSku.getType();
                            for (int index = 0; index < skusToBuy.size(); index++) {
                                if (!type.equals(skusToBuy.get(index).getType())) {
                                    throw new IllegalArgumentException("SKUs should have the same type.");
                                }
                            }
                            String packageName = firstSku.skuPackageName();
                            for (int index = 0; index < skusToBuy.size(); index++) {
                                if (!packageName.equals(skusToBuy.get(index).skuPackageName())) {
                                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                                }
                            }
                        }
                        BillingFlowParams flowParams = new BillingFlowParams();
                        // flowParams.hasSkuPackageName is true whenever the first entry's skuPackageName() is non-empty. That
                        // alone makes the extra-params check below require client.extraParamsSupported.
                        flowParams.hasSkuPackageName = !skusToBuy.get(0).skuPackageName().isEmpty();
                        flowParams.obfuscatedAccountId = userId;
                        flowParams.obfuscatedProfileId = null;
                        flowParams.oldSku = null;
                        flowParams.oldSkuPurchaseToken = null;
                        flowParams.replaceSkusProrationMode = 0;
                        flowParams.skuDetails = skusToBuy;
                        flowParams.vrPurchaseFlow = false;

                        // Launch the purchase on the shared billing client
                        BillingClientImpl client = (BillingClientImpl) billingManager.billingClient;
                        BillingResult launchResult = null;
                        // While true, launchResult is reported through client.reportLaunchResult
                        // at the end; every path that leaves it true assigns launchResult first.
                        boolean notifyClient = true;
                        if (client.isReady()) {
                            ArrayList<SkuDetails> flowSkus = new ArrayList<>();
                            // A copy of the flow's SKUs; the first entry supplies the item type,
                            // package name and SKU for the buy request.
                            flowSkus.addAll(flowParams.skuDetails);
                            SkuDetails firstSku = flowSkus.get(0);
                            String skuType = firstSku.getType();
                            String oldSku = flowParams.oldSku;
                            // A "subs" item needs client.subscriptionsSupported. Without it, BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED is returned and no
                            // request is made.
                            if (skuType.equals("subs") && !client.subscriptionsSupported) {
                                com.google.android.gms.internal.play_billing.BillingHelper.logWarn("BillingClient", "Current client doesn't support subscriptions.");
                                launchResult = BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED;
                            } else if (oldSku != null && !client.subscriptionUpdateSupported) {
                                // oldSku is null in this flow, so this subscription-update branch
                                // is not reached.
                                com.google.android.gms.internal.play_billing.BillingHelper.logWarn("BillingClient", "Current client doesn't support subscriptions update.");
                                launchResult = BillingResults.SUBSCRIPTION_UPDATE_NOT_SUPPORTED;
                            } else if ((flowParams.vrPurchaseFlow || flowParams.obfuscatedAccountId != null || flowParams.obfuscatedProfileId != null
                                    || flowParams.replaceSkusProrationMode != 0 || flowParams.hasSkuPackageName) && !client.extraParamsSupported) {
                                // Reached, for example, when userId is non-null but the client
                                // lacks extraParamsSupported; no buy request is then sent.
                                com.google.android.gms.internal.play_billing.BillingHelper.logWarn("BillingClient", "Current client doesn't support extra params for buy intent.");
                                launchResult = BillingResults.EXTRA_PARAMS_NOT_SUPPORTED;
                            } else if (flowSkus.size() > 1 && !client.multiItemSupported) {
                                // With the single SKU built above, flowSkus.size() is 1, so this
                                // branch is not reached.
                                com.google.android.gms.internal.play_billing.BillingHelper.logWarn("BillingClient", "Current client doesn't support multi-item purchases.");
                                launchResult = BillingResults.MULTI_ITEM_NOT_SUPPORTED;
                            } else {
                                // Joins each entry's string form with ", " for the log line and
                                // the timeout messages; one entry gives no separator.
                                String skuNames = "";
                                for (int index = 0; index < flowSkus.size(); index++) {
                                    skuNames = skuNames + flowSkus.get(index);
                                    if (index < flowSkus.size() - 1) {
                                        skuNames = skuNames + ", ";
                                    }
                                }
                                com.google.android.gms.internal.play_billing.BillingHelper.logVerbose("BillingClient",
                                        "Constructing buy intent for " + skuNames + ", item type: " + skuType);
                                // Left null only when offer tokens are present but
                                // multiItemSupported is false; in that case launchResult is
                                // already set.
                                Callable callable = null;
                                if (client.extraParamsSupported) {
                                    boolean enablePendingPurchases = client.api9Supported;
                                    boolean pendingPurchasesAllowed = client.pendingPurchasesEnabled;
                                    Bundle extraParams = new Bundle();
                                    // Each optional key below is added only when its value is set,
                                    // so the bundle carries only the fields this purchase actually
                                    // uses.
                                    extraParams.putString("playBillingLibraryVersion", client.libraryVersion);
                                    int prorationMode = flowParams.replaceSkusProrationMode;
                                    // replaceSkusProrationMode is 0 here, so prorationMode is not
                                    // added.
                                    if (prorationMode != 0) {
                                        extraParams.putInt("prorationMode", prorationMode);
                                    }
                                    // A non-empty userId becomes the accountId entry of the
                                    // request.
                                    if (!TextUtils.isEmpty(flowParams.obfuscatedAccountId)) {
                                        extraParams.putString("accountId", flowParams.obfuscatedAccountId);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.obfuscatedProfileId)) {
                                        extraParams.putString("obfuscatedProfileId", flowParams.obfuscatedProfileId);
                                    }
                                    if (flowParams.vrPurchaseFlow) {
                                        extraParams.putBoolean("vr", true);
                                    }
                                    // oldSku and oldSkuPurchaseToken are null in this flow, so
                                    // neither replacement key is added.
                                    if (!TextUtils.isEmpty(flowParams.oldSku)) {
                                        extraParams.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(new String[]{flowParams.oldSku})));
                                    }
                                    if (!TextUtils.isEmpty(flowParams.oldSkuPurchaseToken)) {
                                        extraParams.putString("oldSkuPurchaseToken", flowParams.oldSkuPurchaseToken);
                                    }
                                    // TextUtils.isEmpty(null) is true, so neither the
                                    // oldSkuPurchaseId nor the paymentsSessionData key is added.
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("paymentsSessionData", null);
                                    }
                                    // Both the client's api9Supported and pendingPurchasesEnabled flags must be set before pending
                                    // purchases are requested.
                                    if (enablePendingPurchases && pendingPurchasesAllowed) {
                                        extraParams.putBoolean("enablePendingPurchases", true);
                                    }
                                    // Three of these lists stay parallel to flowSkus, with one
                                    // entry per SKU index. skuDetailsTokens gets entries only for
                                    // non-empty tokens, so it can be shorter.
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    ArrayList<String> offerIds = new ArrayList<>();
                                    ArrayList<Integer> offerTypes = new ArrayList<>();
                                    boolean hasOfferIdToken = false;
                                    boolean hasOfferId = false;
                                    boolean hasOfferType = false;
                                    int skuCount = flowSkus.size();
                                    for (int index = 0; index < skuCount; index++) {
                                        SkuDetails flowSku = flowSkus.get(index);
                                        if (!flowSku.parsedJson.optString("skuDetailsToken").isEmpty()) {
                                            skuDetailsTokens.add(flowSku.parsedJson.optString("skuDetailsToken"));
                                        }
                                        String originalJson = flowSku.originalJson;
                                        // Stays empty if originalJson has no offer_id_token key or
                                        // fails to parse.
                                        String offerIdToken = "";
                                        try {
                                            offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                        } catch (JSONException e) {
                                            // an unparsable entry simply has no offer token
                                        }
                                        String offerId = flowSku.parsedJson.optString("offer_id");
                                        // optInt returns 0 for a missing key, and 0 leaves
                                        // hasOfferType false.
                                        int offerType = flowSku.parsedJson.optInt("offer_type");
                                        // Entries are added even when empty so positions stay
                                        // aligned with flowSkus. The has* flags record whether any
                                        // entry is non-empty or non-zero, and each whole list is
                                        // sent only when its flag is set.
                                        offerIdTokens.add(offerIdToken);
                                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                        offerIds.add(offerId);
                                        hasOfferId |= !TextUtils.isEmpty(offerId);
                                        offerTypes.add(Integer.valueOf(offerType));
                                        hasOfferType |= offerType != 0;
                                    }
                                    // Sent only if at least one SKU carried a skuDetailsToken.
                                    if (!skuDetailsTokens.isEmpty()) {
                                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    // Offer tokens need client.multiItemSupported. Without it, callable stays null,
                                    // no buy request is sent, and BillingResults.OFFER_TOKENS_NOT_SUPPORTED is delivered through
                                    // notifyClient.
                                    if (hasOfferIdToken && !client.multiItemSupported) {
                                        launchResult = BillingResults.OFFER_TOKENS_NOT_SUPPORTED;
                                    } else {
                                        if (hasOfferIdToken) {
                                            extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        }
                                        if (hasOfferId) {
                                            extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                        }
                                        if (hasOfferType) {
                                            extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                        }
                                        boolean hasSkuPackageName;
                                        // Uses the same test as flowParams.hasSkuPackageName but
                                        // recomputes it from the first SKU; the result picks
                                        // apiVersion 15 below.
                                        if (!TextUtils.isEmpty(firstSku.skuPackageName())) {
                                            extraParams.putString("skuPackageName", firstSku.skuPackageName());
                                            hasSkuPackageName = true;
                                        } else {
                                            hasSkuPackageName = false;
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putString("accountName", null);
                                        }
                                        // Additional SKUs are the entries after the first; with
                                        // one SKU here the list is not built.
                                        if (flowSkus.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(flowSkus.size() - 1);
                                            for (int index = 1; index < flowSkus.size(); index++) {
                                                additionalSkus.add(flowSkus.get(index).getSku());
                                            }
                                            extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                        }
                                        // PROXY_PACKAGE comes from the intent that started this
                                        // activity. If that package is not installed, the version
                                        // field is set to the text "package not found" instead of
                                        // failing the request.
                                        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                            String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                            extraParams.putString("proxyPackage", proxyPackage);
                                            try {
                                                extraParams.putString("proxyPackageVersion",
                                                        client.applicationContext.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                extraParams.putString("proxyPackageVersion", "package not found");
                                            }
                                        }
                                        // The first matching rule wins: client.skuPackageNameSupported with a package
                                        // name gives 15, else client.api9Supported gives 9, else flowParams.vrPurchaseFlow
                                        // gives 7, else 6. flowParams.vrPurchaseFlow is false here, so a client
                                        // with neither skuPackageNameSupported nor api9Supported uses 6.
                                        int apiVersion = client.skuPackageNameSupported && hasSkuPackageName ? 15 : client.api9Supported ? 9 : flowParams.vrPurchaseFlow ? 7 : 6;
                                        // The task carries the chosen apiVersion, first SKU, item
                                        // type, flow params and extras bundle to the billing
                                        // service.
                                        callable = new ExtraParamsBuyIntentTask(client, apiVersion, firstSku, skuType, flowParams, extraParams);
                                    }
                                } else {
                                    // Without client.extraParamsSupported the older request types are used.
                                    // flowParams.oldSku was set to null above, so oldSku is null and BuyIntentTask
                                    // is always chosen here.
                                    callable = oldSku != null ? new SubscriptionUpdateBuyIntentTask(client, flowParams, firstSku) : new BuyIntentTask(client, firstSku, skuType);
                                }
                                if (callable != null) {
                                    // The same 5000 ms is handed to the client and used as the
                                    // wait below. A timeout or cancellation gives BillingResults.SERVICE_TIMEOUT, and any
                                    // other failure gives BillingResults.SERVICE_DISCONNECTED.
                                    Future future = client.executeAsync(callable, 5000L, null);
                                    try {
                                        // Waits up to 5000 ms for the buy-intent bundle; the
                                        // calling thread is blocked for that time.
                                        Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                        // Reads the response code from the returned bundle, where
                                        // 0 means the bundle holds a usable BUY_INTENT.
                                        int buyResponseCode = com.google.android.gms.internal.play_billing.BillingHelper.getResponseCodeFromBundle(buyIntentBundle, "BillingClient");
                                        com.google.android.gms.internal.play_billing.BillingHelper.getDebugMessageFromBundle(buyIntentBundle, "BillingClient");
                                        // A non-zero code, e.g. 7 for an item already owned, goes
                                        // to the client's purchases listener instead of
                                        // reportLaunchResult.
                                        if (buyResponseCode != 0) {
                                            com.google.android.gms.internal.play_billing.BillingHelper.logWarn("BillingClient",
                                                    "Unable to buy item, Error response code: " + buyResponseCode);
                                            BillingResult errorResult = new BillingResult();
                                            errorResult.responseCode = buyResponseCode;
                                            client.broadcastManager.receiver.purchasesUpdatedListener.onPurchasesUpdated(errorResult, null);
                                            launchResult = errorResult;
                                        } else {
                                            // The PendingIntent stored under BUY_INTENT is
                                            // forwarded to ProxyBillingActivity, which is started
                                            // from this activity.
                                            Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                            intent.putExtra("BUY_INTENT",
                                                    (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                            activity.startActivity(intent);
                                            launchResult = BillingResults.OK;
                                        }
                                        // notifyClient stays true for every outcome except a
                                        // returned bundle. Prechecks, timeouts and exceptions go
                                        // through client.reportLaunchResult(launchResult), while a non-zero bundle
                                        // code is reported through client.broadcastManager.receiver.purchasesUpdatedListener.onPurchasesUpdated instead.
                                        notifyClient = false;
                                    } catch (TimeoutException | CancellationException e) {
                                        com.google.android.gms.internal.play_billing.BillingHelper.logWarn("BillingClient",
                                                "Time out while launching billing flow: ; for sku: " + skuNames + "; try to reconnect");
                                        launchResult = BillingResults.SERVICE_TIMEOUT;
                                    } catch (Exception e) {
                                        com.google.android.gms.internal.play_billing.BillingHelper.logWarn("BillingClient",
                                                "Exception while launching billing flow: ; for sku: " + skuNames + "; try to reconnect");
                                        launchResult = BillingResults.SERVICE_DISCONNECTED;
                                    }
                                }
                            }
                        } else {
                            // When client.isReady() is false no request is attempted, and BillingResults.SERVICE_DISCONNECTED is passed
                            // on through notifyClient.
                            launchResult = BillingResults.SERVICE_DISCONNECTED;
                        }
                        if (notifyClient) {
                            // Reports the precheck, timeout, exception or not-ready result stored
                            // in launchResult.
                            client.reportLaunchResult(launchResult);
                        }
                    }
                } else {
                    // Setup failure: the code becomes a toast through messageHandler, and no
                    // purchase is attempted.
                    messageHandler.sendEmptyMessage(billingResult.responseCode);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only a toast is shown; the shown code makes no reconnect attempt.
                Toast.makeText(getApplicationContext(), getString(R.string.Abnormal_connection), Toast.LENGTH_SHORT).show();
            }

        };
        // Setup results arrive asynchronously in the listener above, so this method returns before
        // any purchase is launched.
        this.billingClient.startConnection(billingClientStateListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int reconnectAttempts = 0;

    /**
     * Created with the no-argument Handler constructor, so it uses the looper of the thread that
     * constructs the activity. Codes 1 to 7 match the billing library's response codes, for
     * example 1 for user cancellation and 7 for an item already owned. Codes 100 and 101 handle
     * order replies. Any other code returns without a toast.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Toast toast;
            switch (msg.what) {
                case 7:
                    toast = Toast.makeText(getApplicationContext(), getString(R.string.ITEM_ALREADY_OWNED), Toast.LENGTH_SHORT);
                    break;
                case 5:
                case 6:
                    toast = Toast.makeText(getApplicationContext(), getString(R.string.error), Toast.LENGTH_SHORT);
                    break;
                case 4:
                    toast = Toast.makeText(getApplicationContext(), getString(R.string.item_unavailable), Toast.LENGTH_SHORT);
                    break;
                case 3:
                    toast = Toast.makeText(getApplicationContext(), getString(R.string.billing_unavailable), Toast.LENGTH_SHORT);
                    break;
                case 2:
                    toast = Toast.makeText(getApplicationContext(), getString(R.string.service_unavailable), Toast.LENGTH_SHORT);
                    break;
                case 1:
                    toast = Toast.makeText(getApplicationContext(), getString(R.string.user_canel), Toast.LENGTH_SHORT);
                    break;
                case 100:
                    // Needs loadingDialog from onCreate; it also sets AppContext.ready before the
                    // success toast is shown.
                    loadingDialog.dismiss();
                    AppContext.ready = true;
                    toast = Toast.makeText(getApplicationContext(), R.string.ordersuccess, Toast.LENGTH_SHORT);
                    break;
                case 101:
                    loadingDialog.dismiss();
                    // A 101 message resends the saved order through postOrder on the executor, off
                    // the handler's thread, and shows no toast.
                    executor.execute(() -> postOrder());
                    return;
                default:
                    return;
            }
            toast.show();
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_premium);
        AdDisplayManager.logEvent(this.getApplicationContext(), "E_START_VIP");

        // A pool of three threads shared by onEvent's order request and the 101 resend in
        // messageHandler.
        executor = Executors.newFixedThreadPool(3);
        this.backButton = this.findViewById(R.id.iv_back);
        this.titleText = this.findViewById(R.id.tv_title);
        this.freeTrialButton = this.findViewById(R.id.tv_test);
        this.monthPriceText = this.findViewById(R.id.tv_month);
        this.yearPriceText = this.findViewById(R.id.tv_a_year_price);
        this.sixMonthPriceText = this.findViewById(R.id.tv_six_month_price);
        this.freeTrialText = this.findViewById(R.id.tv_free);
        this.oneMonthButton = this.findViewById(R.id.tv_one_month);
        this.sixMonthButton = this.findViewById(R.id.tv_six_month);
        this.yearButton = this.findViewById(R.id.tv_a_year);

        this.loadingDialog=new LoadingDialog(this,getString(R.string.loading));

        // The trial label stays hidden until onList finds the free-trial SKU in the query result;
        // the null check allows layouts without it.
        if (this.freeTrialText != null) {
            this.freeTrialText.setVisibility(View.GONE);
        }
        this.freeTrialButton.setOnClickListener(this);
        this.titleText.setText(R.string.Premium);
        this.backButton.setOnClickListener(this);
        this.oneMonthButton.setOnClickListener(this);
        this.sixMonthButton.setOnClickListener(this);
        this.yearButton.setOnClickListener(this);
        // Clears order info left from a previous query, since the list is refilled by onList.
        orderInfoList.clear();
        this.skuList = new ArrayList<>();
        this.skuList.add(freeTrialSku);
        this.skuList.add(monthlySku);
        this.skuList.add(sixMonthSku);
        this.skuList.add(yearlySku);
        // Connect the shared billing client and query the subscription prices
        AdsManager adsManager = AdDisplayManager.adManager;
        List<String> skus = this.skuList;
        BillingAdManager billingManager = adsManager.adLoader;
        // Registers this activity with the billing manager, replacing any listener it held before.
        billingManager.purchaseListener = this;
        Context billingContext = billingManager.context;
        PurchasesUpdatedListener purchasesListener = billingManager.purchaseUpdateListener;
        // Both checks throw out of onCreate uncaught, unlike the catch in startPurchaseFlow. After
        // them, a new client replaces billingManager.billingClient and connects with a
        // SubsQueryListener over skus. startPurchaseFlow later launches purchases on that same
        // client.
        if (billingContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (purchasesListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        (billingManager.billingClient = new BillingClientImpl(null, billingContext, purchasesListener))
                .startConnection(new SubsQueryListener(billingManager, skus));
    }



    /**
     * Assigned in onCreate; it is null until then, so onEvent and the 101 message must not arrive
     * earlier.
     */
    public ExecutorService executor;

    @Override
    public void onList(List<SkuDetails> list) {
        if(list!=null ) {
            if(skuDetailsList!=null) {
                skuDetailsList.clear();
            }
            for (int i = 0; i < list.size(); i++) {
                skuDetailsList.add(list.get(i));
            }
            orderInfoList.clear();
            if(list.size()>0) {
                for(int v=0;v<list.size();v++){
                    String jsonDetail = list.get(v).originalJson;
                    ServerDetail orderDetail=new ServerDetail();
                    try {
                        // getString throws if productId or skuDetailsToken is missing, which skips
                        // only the orderInfoList entry; the price label below is still set.
                        JSONObject jsonObject = new JSONObject(jsonDetail);
                        orderDetail.address = jsonObject.getString("productId");
                        orderDetail.label = jsonObject.getString("skuDetailsToken");
                        orderInfoList.add(orderDetail);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }

                    // Exact SKU match picks the label; for example the entry whose getSku() is
                    // sub_yearly puts its getPrice() into yearPriceText. Unknown SKUs are ignored.
                    if (list.get(v).getSku().equals(monthlySku)) {
                        this.monthPriceText.setText(list.get(v).getPrice());
                    } else if (list.get(v).getSku().equals(sixMonthSku)) {
                        this.sixMonthPriceText.setText(list.get(v).getPrice());
                    } else if (list.get(v).getSku().equals(yearlySku)) {
                        this.yearPriceText.setText(list.get(v).getPrice());
                    } else if(list.get(v).getSku().equals(freeTrialSku)) {
                        if (this.freeTrialText != null) {
                            this.freeTrialText.setVisibility(View.VISIBLE);
                            // The freetrial string resource is formatted with the trial product's
                            // price as its argument.
                            this.freeTrialText.setText(String.format(this.getString(R.string.freetrial), list.get(v).getPrice()));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onFailure(String message) {

    }
    public void postOrder() {
        // This posts to the same /order endpoint as onEvent, with the body from ServerPrefs.getProductJson()
        // and PayPurchaseListener handling the reply.
        HttpRequest request = new RequestTask(ServerConfig.baseUrl + "/order");
        String requestParams = ServerPrefs.getProductJson();
        PayPurchaseListener payListener = new PayPurchaseListener(PayPurchaseActivity.this);
        // Resends exactly the body saved by the last onEvent request; PayPurchaseListener receives
        // the server reply.
        request.send(HttpMethod.POST, requestParams, payListener);
    }

    @Override
    public void onEvent(final String productId, final String purchaseToken){
        try {
            currentOrder.address = productId;
            currentOrder.label = purchaseToken;
            // The logged event name embeds the user id, purchase token and product id in one
            // string.
            AdDisplayManager.logEvent(this.getApplicationContext(), "START_REPORT_USERID_" + ServerPrefs.getUserId() + "_TOKEN_" + purchaseToken + "_PRODUCTID_" + productId );
            final ServerDetail order = currentOrder;
            // Stays visible until messageHandler receives 100 or 101.
            loadingDialog.show();
            Runnable payRunnable = () -> {
                HttpRequest request = new RequestTask(ServerConfig.baseUrl + "/order");
                Context context = PayPurchaseActivity.this.getApplicationContext();
                // The body has six keys: userId, language, country, packageName, productId and
                // skuDetailsToken, the last taken from currentOrder.label. A JSONException is only
                // printed, and whatever keys were added are still sent.
                JSONObject requestParamObject = new JSONObject();
                try {
                    requestParamObject.put("userId", ServerPrefs.getUserId());
                    requestParamObject.put("language", ResponseParser.getLanguage());
                    requestParamObject.put("country", ResponseParser.getCountry());
                    requestParamObject.put("packageName", context.getPackageName());
                    requestParamObject.put("productId", order.address);
                    requestParamObject.put("skuDetailsToken", order.label);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String requestParams = requestParamObject.toString();
                // Saved before sending so postOrder can resend the same body later.
                ServerPrefs.saveProductJson(requestParams);
                // PayReportListener receives the server's reply to this first report; a resend
                // through postOrder uses PayPurchaseListener instead.
                PayReportListener payListener = new PayReportListener(PayPurchaseActivity.this);
                request.send(HttpMethod.POST, requestParams, payListener);
        };
            executor.execute(payRunnable);
        }catch (Exception e){
            AdDisplayManager.logEvent(getApplicationContext(), "REPORT_EXCEPTION_"+e);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if(billingResult.responseCode!=0){
            messageHandler.sendEmptyMessage(billingResult.responseCode);
        }
        // Close this screen's billing connection
        BillingClientImpl client = (BillingClientImpl) this.billingClient;
        try {
            // Teardown order: stop the broadcast manager, mark the service connection ended,
            // unbind, drop the service reference and stop the client's executor.
            client.broadcastManager.destroy();
            BillingServiceConnection serviceConnection = client.serviceConnection;
            if (serviceConnection != null) {
                serviceConnection.markEnded();
            }
            // The service is unbound only when both serviceConnection and billingService are set. serviceConnection is cleared after unbinding
            // so a repeat call skips it.
            if (client.serviceConnection != null && client.billingService != null) {
                com.google.android.gms.internal.play_billing.BillingHelper.logVerbose("BillingClient", "Unbinding from service.");
                // Unbinding goes through client.bindingContext.
                client.bindingContext.unbindService(client.serviceConnection);
                client.serviceConnection = null;
            }
            client.billingService = null;
            ExecutorService clientExecutor = client.executor;
            if (clientExecutor != null) {
                // shutdownNow interrupts running tasks; the reference is cleared so a repeat call
                // skips this step.
                clientExecutor.shutdownNow();
                client.executor = null;
            }
        } catch (Exception e) {
            com.google.android.gms.internal.play_billing.BillingHelper.logWarn("BillingClient", "There was an exception while ending connection: " + e);
        } finally {
            // Set in finally, so the state is 3 whether or not the teardown steps threw.
            client.connectionState = 3;
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_a_year:
                selectedSku = yearlySku;
                AdDisplayManager.logEvent(getApplicationContext(),"E_CLICK_SKU_"+yearlySku);
                startPurchaseFlow();
                break;
            case R.id.tv_one_month:
                selectedSku = monthlySku;
                AdDisplayManager.logEvent(getApplicationContext(),"E_CLICK_SKU_"+monthlySku);
                startPurchaseFlow();
                break;
            case R.id.tv_six_month:
                selectedSku = sixMonthSku;
                AdDisplayManager.logEvent(getApplicationContext(),"E_CLICK_SKU_"+sixMonthSku);
                startPurchaseFlow();
                break;
            case R.id.tv_test:
                selectedSku = freeTrialSku;
                AdDisplayManager.logEvent(getApplicationContext(),"E_CLICK_SKU_"+freeTrialSku);
                startPurchaseFlow();

                break;

            default:
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
