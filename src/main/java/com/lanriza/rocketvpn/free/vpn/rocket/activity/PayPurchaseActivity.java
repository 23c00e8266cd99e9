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

import c.a.a.a.c_2;
import c.a.a.a.d_2;
import c.a.a.a.e0;
import c.a.a.a.e_2;
import c.a.a.a.f;
import c.a.a.a.f0;
import c.a.a.a.g;
import c.a.a.a.h;
import c.a.a.a.i;
import c.a.a.a.j;
import c.a.a.a.l;
import c.a.a.a.r;
import c.a.a.a.s;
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

public class PayPurchaseActivity extends Activity implements View.OnClickListener, i, AdsManager.ResultListener {
    public c_2 billingClient;
    public ImageView backButton;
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
    public String freeTrialSku = "sub_monthly_3_free";
    public String monthlySku = "sub_monthly";
    public String sixMonthSku = "sub_every_6_months";
    public String yearlySku = "sub_yearly";
    public List<String> skuList;
    public List<j> skuDetailsList = new ArrayList<>();
    public ArrayList<ServerDetail> orderInfoList = new ArrayList<>();
    public ServerDetail currentOrder = new ServerDetail();
    public LoadingDialog loadingDialog;
    public final void startPurchaseFlow() {
        try {
        Context context = this.getApplicationContext();
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // Each tap builds a fresh client on this activity only to get the setup callback below;
        // the purchase itself is launched on billingManager.billingClient, the client created in
        // onCreate.
        this.billingClient = new d_2(null, context, this);
        e_2 billingClientStateListener = new e_2(){
            @Override
            public void a(g billingResult) {
                if (billingResult.a == 0) {
                    AdsManager adsManager = AdDisplayManager.adManager;
                    PayPurchaseActivity activity = PayPurchaseActivity.this;
                    String sku = activity.selectedSku;
                    String userId = ServerPrefs.getUserId();
                    BillingAdManager billingManager = adsManager.adLoader;
                    FirebaseAnalytics.getInstance(billingManager.context).a("start_launch_billing" + sku, null);
                    // If selectedSku is not in billingManager.purchases, nothing is launched
                    // and no toast or result is produced. The lookup reads the manager's list, not
                    // this activity's skuDetailsList.
                    j skuDetails = null;
                    List<j> availableSkus = billingManager.purchases;
                    if (availableSkus != null && availableSkus.size() > 0) {
                        for (j candidate : billingManager.purchases) {
                            if (sku.equals(candidate.b())) {
                                skuDetails = candidate;
                                break;
                            }
                        }
                    }
                    if (skuDetails != null) {
                        ArrayList<j> skusToBuy = new ArrayList<>();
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
                            j firstSku = skusToBuy.get(0);
                            String type = firstSku.c();
                            for (int index = 0; index < skusToBuy.size(); index++) {
                                if (!type.equals(skusToBuy.get(index).c())) {
                                    throw new IllegalArgumentException("SKUs should have the same type.");
                                }
                            }
                            String packageName = firstSku.d();
                            for (int index = 0; index < skusToBuy.size(); index++) {
                                if (!packageName.equals(skusToBuy.get(index).d())) {
                                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                                }
                            }
                        }
                        f flowParams = new f();
                        // flowParams.a is true whenever the first entry's d() is non-empty. That
                        // alone makes the extra-params check below require client.l.
                        flowParams.a = !skusToBuy.get(0).d().isEmpty();
                        flowParams.b = userId;
                        flowParams.e = null;
                        flowParams.c = null;
                        flowParams.d = null;
                        flowParams.f = 0;
                        flowParams.g = skusToBuy;
                        flowParams.h = false;

                        // Launch the purchase on the shared billing client
                        d_2 client = (d_2) billingManager.billingClient;
                        g launchResult = null;
                        boolean notifyClient = true;
                        if (client.a()) {
                            ArrayList<j> flowSkus = new ArrayList<>();
                            flowSkus.addAll(flowParams.g);
                            j firstSku = flowSkus.get(0);
                            String skuType = firstSku.c();
                            String oldSku = flowParams.c;
                            // A "subs" item needs client.i. Without it, s.n is returned and no
                            // request is made.
                            if (skuType.equals("subs") && !client.i) {
                                com.google.android.gms.internal.play_billing.BillingHelper.logWarn("BillingClient", "Current client doesn't support subscriptions.");
                                launchResult = s.n;
                            } else if (oldSku != null && !client.j) {
                                com.google.android.gms.internal.play_billing.BillingHelper.logWarn("BillingClient", "Current client doesn't support subscriptions update.");
                                launchResult = s.o;
                            } else if ((flowParams.h || flowParams.b != null || flowParams.e != null
                                    || flowParams.f != 0 || flowParams.a) && !client.l) {
                                com.google.android.gms.internal.play_billing.BillingHelper.logWarn("BillingClient", "Current client doesn't support extra params for buy intent.");
                                launchResult = s.g;
                            } else if (flowSkus.size() > 1 && !client.o) {
                                com.google.android.gms.internal.play_billing.BillingHelper.logWarn("BillingClient", "Current client doesn't support multi-item purchases.");
                                launchResult = s.p;
                            } else {
                                // Joins entries with ", ", for two entries giving "A, B". The
                                // string is used only in log lines.
                                String skuNames = "";
                                for (int index = 0; index < flowSkus.size(); index++) {
                                    skuNames = skuNames + flowSkus.get(index);
                                    if (index < flowSkus.size() - 1) {
                                        skuNames = skuNames + ", ";
                                    }
                                }
                                com.google.android.gms.internal.play_billing.BillingHelper.logVerbose("BillingClient",
                                        "Constructing buy intent for " + skuNames + ", item type: " + skuType);
                                Callable callable = null;
                                if (client.l) {
                                    boolean enablePendingPurchases = client.m;
                                    boolean pendingPurchasesAllowed = client.q;
                                    Bundle extraParams = new Bundle();
                                    extraParams.putString("playBillingLibraryVersion", client.b);
                                    int prorationMode = flowParams.f;
                                    if (prorationMode != 0) {
                                        extraParams.putInt("prorationMode", prorationMode);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.b)) {
                                        extraParams.putString("accountId", flowParams.b);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.e)) {
                                        extraParams.putString("obfuscatedProfileId", flowParams.e);
                                    }
                                    if (flowParams.h) {
                                        extraParams.putBoolean("vr", true);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.c)) {
                                        extraParams.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(new String[]{flowParams.c})));
                                    }
                                    if (!TextUtils.isEmpty(flowParams.d)) {
                                        extraParams.putString("oldSkuPurchaseToken", flowParams.d);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("paymentsSessionData", null);
                                    }
                                    // Both the client's m and q flags must be set before pending
                                    // purchases are requested.
                                    if (enablePendingPurchases && pendingPurchasesAllowed) {
                                        extraParams.putBoolean("enablePendingPurchases", true);
                                    }
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    ArrayList<String> offerIds = new ArrayList<>();
                                    ArrayList<Integer> offerTypes = new ArrayList<>();
                                    boolean hasOfferIdToken = false;
                                    boolean hasOfferId = false;
                                    boolean hasOfferType = false;
                                    int skuCount = flowSkus.size();
                                    for (int index = 0; index < skuCount; index++) {
                                        j flowSku = flowSkus.get(index);
                                        // skuDetailsTokens only gets non-empty tokens, so it can
                                        // be shorter than flowSkus. The three offer lists always
                                        // get one entry per sku, so they stay index-aligned with
                                        // flowSkus.
                                        if (!flowSku.b.optString("skuDetailsToken").isEmpty()) {
                                            skuDetailsTokens.add(flowSku.b.optString("skuDetailsToken"));
                                        }
                                        String originalJson = flowSku.a;
                                        String offerIdToken = "";
                                        try {
                                            // A missing key gives "" from optString, and a parse
                                            // failure leaves the "" default, so every sku still
                                            // adds one entry.
                                            offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                        } catch (JSONException e) {
                                            // an unparsable entry simply has no offer token
                                        }
                                        String offerId = flowSku.b.optString("offer_id");
                                        int offerType = flowSku.b.optInt("offer_type");
                                        offerIdTokens.add(offerIdToken);
                                        // Each flag turns true if any sku has a value. A list is
                                        // attached only when at least one entry is non-empty or
                                        // non-zero, and empty entries stay in it so positions
                                        // still match.
                                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                        offerIds.add(offerId);
                                        hasOfferId |= !TextUtils.isEmpty(offerId);
                                        offerTypes.add(Integer.valueOf(offerType));
                                        hasOfferType |= offerType != 0;
                                    }
                                    if (!skuDetailsTokens.isEmpty()) {
                                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    // Offer tokens need client.o. Without it, callable stays null,
                                    // no buy request is sent, and s.h is delivered through
                                    // notifyClient.
                                    if (hasOfferIdToken && !client.o) {
                                        launchResult = s.h;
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
                                        if (!TextUtils.isEmpty(firstSku.d())) {
                                            extraParams.putString("skuPackageName", firstSku.d());
                                            hasSkuPackageName = true;
                                        } else {
                                            hasSkuPackageName = false;
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putString("accountName", null);
                                        }
                                        if (flowSkus.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(flowSkus.size() - 1);
                                            for (int index = 1; index < flowSkus.size(); index++) {
                                                additionalSkus.add(flowSkus.get(index).b());
                                            }
                                            extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                        }
                                        // The proxy package comes from the intent that started
                                        // this activity. If that package is not installed, the
                                        // version is recorded as "package not found".
                                        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                            String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                            extraParams.putString("proxyPackage", proxyPackage);
                                            try {
                                                extraParams.putString("proxyPackageVersion",
                                                        client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                extraParams.putString("proxyPackageVersion", "package not found");
                                            }
                                        }
                                        // The first matching rule wins: client.p with a package
                                        // name gives 15, else client.m gives 9, else flowParams.h
                                        // gives 7, else 6. flowParams.h is false here, so a client
                                        // with neither p nor m uses 6.
                                        int apiVersion = client.p && hasSkuPackageName ? 15 : client.m ? 9 : flowParams.h ? 7 : 6;
                                        callable = new e0(client, apiVersion, firstSku, skuType, flowParams, extraParams);
                                    }
                                } else {
                                    // Without client.l the older request types are used.
                                    // flowParams.c was set to null above, so oldSku is null and l
                                    // is always chosen here.
                                    callable = oldSku != null ? new f0(client, flowParams, firstSku) : new l(client, firstSku, skuType);
                                }
                                if (callable != null) {
                                    // The same 5000 ms is handed to the client and used as the
                                    // wait below. A timeout or cancellation gives s.m, and any
                                    // other failure gives s.l.
                                    Future future = client.a(callable, 5000L, null);
                                    try {
                                        Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                        int buyResponseCode = com.google.android.gms.internal.play_billing.BillingHelper.getResponseCodeFromBundle(buyIntentBundle, "BillingClient");
                                        com.google.android.gms.internal.play_billing.BillingHelper.getDebugMessageFromBundle(buyIntentBundle, "BillingClient");
                                        if (buyResponseCode != 0) {
                                            com.google.android.gms.internal.play_billing.BillingHelper.logWarn("BillingClient",
                                                    "Unable to buy item, Error response code: " + buyResponseCode);
                                            g errorResult = new g();
                                            errorResult.a = buyResponseCode;
                                            client.d.b.a.a(errorResult, null);
                                            launchResult = errorResult;
                                        } else {
                                            Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                            intent.putExtra("BUY_INTENT",
                                                    (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                            activity.startActivity(intent);
                                            launchResult = s.k;
                                        }
                                        // notifyClient stays true for every outcome except a
                                        // returned bundle. Prechecks, timeouts and exceptions go
                                        // through client.a(launchResult), while a non-zero bundle
                                        // code is reported through client.d.b.a.a instead.
                                        notifyClient = false;
                                    } catch (TimeoutException | CancellationException e) {
                                        com.google.android.gms.internal.play_billing.BillingHelper.logWarn("BillingClient",
                                                "Time out while launching billing flow: ; for sku: " + skuNames + "; try to reconnect");
                                        launchResult = s.m;
                                    } catch (Exception e) {
                                        com.google.android.gms.internal.play_billing.BillingHelper.logWarn("BillingClient",
                                                "Exception while launching billing flow: ; for sku: " + skuNames + "; try to reconnect");
                                        launchResult = s.l;
                                    }
                                }
                            }
                        } else {
                            // When client.a() is false no request is attempted, and s.l is passed
                            // on through notifyClient.
                            launchResult = s.l;
                        }
                        if (notifyClient) {
                            client.a(launchResult);
                        }
                    }
                } else {
                    // A non-zero setup result is forwarded as its code so messageHandler can pick
                    // the toast. Codes with no case are dropped silently.
                    messageHandler.sendEmptyMessage(billingResult.a);
                }
            }

            @Override
            public void a() {
                Toast.makeText(getApplicationContext(), getString(R.string.Abnormal_connection), Toast.LENGTH_SHORT).show();
            }

        };
        // Any exception thrown in this method is printed and swallowed, so a failed tap shows
        // nothing to the user.
        this.billingClient.a(billingClientStateListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int reconnectAttempts = 0;

    /**
     * This Handler binds to the looper of the thread constructing the activity, the main thread.
     * Background code can therefore send codes here and the toasts are shown on the UI thread.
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
                // 100 and 101 are handled beyond the billing codes. Both dismiss the loading
                // dialog opened in onEvent.
                case 100:
                    loadingDialog.dismiss();
                    AppContext.ready = true;
                    toast = Toast.makeText(getApplicationContext(), R.string.ordersuccess, Toast.LENGTH_SHORT);
                    break;
                // 101 returns without a toast and sends the order again through postOrder on the
                // executor.
                case 101:
                    loadingDialog.dismiss();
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

        // Three worker threads run the order requests from onEvent and postOrder. This must be set
        // before either can run.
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

        if (this.freeTrialText != null) {
            this.freeTrialText.setVisibility(View.GONE);
        }
        this.freeTrialButton.setOnClickListener(this);
        this.titleText.setText(R.string.Premium);
        this.backButton.setOnClickListener(this);
        this.oneMonthButton.setOnClickListener(this);
        this.sixMonthButton.setOnClickListener(this);
        this.yearButton.setOnClickListener(this);
        orderInfoList.clear();
        this.skuList = new ArrayList<>();
        // These four names are what the price query asks for, and onList matches results against
        // the same fields.
        this.skuList.add(freeTrialSku);
        this.skuList.add(monthlySku);
        this.skuList.add(sixMonthSku);
        this.skuList.add(yearlySku);
        // Connect the shared billing client and query the subscription prices
        AdsManager adsManager = AdDisplayManager.adManager;
        List<String> skus = this.skuList;
        BillingAdManager billingManager = adsManager.adLoader;
        // This activity is registered as the manager's result listener so that onList receives the
        // queried details.
        billingManager.purchaseListener = this;
        Context billingContext = billingManager.context;
        i purchasesListener = billingManager.purchaseUpdateListener;
        // onCreate has no catch around these checks, so a missing context or listener stops the
        // activity from starting.
        if (billingContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (purchasesListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        (billingManager.billingClient = new d_2(null, billingContext, purchasesListener))
                .a(new SubsQueryListener(billingManager, skus));
    }



    public ExecutorService executor;

    /**
     * A null list leaves prices and both lists unchanged. A non-null list replaces the contents of
     * skuDetailsList and orderInfoList.
     */
    @Override
    public void onList(List<j> list) {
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
                    String jsonDetail = list.get(v).a;
                    ServerDetail orderDetail=new ServerDetail();
                    // An entry missing productId or skuDetailsToken is left out of orderInfoList
                    // but still updates its price text below.
                    try {
                        JSONObject jsonObject = new JSONObject(jsonDetail);
                        orderDetail.address = jsonObject.getString("productId");
                        orderDetail.label = jsonObject.getString("skuDetailsToken");
                        orderInfoList.add(orderDetail);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }

                    if (list.get(v).b().equals(monthlySku)) {
                        this.monthPriceText.setText(list.get(v).a());
                    } else if (list.get(v).b().equals(sixMonthSku)) {
                        this.sixMonthPriceText.setText(list.get(v).a());
                    } else if (list.get(v).b().equals(yearlySku)) {
                        this.yearPriceText.setText(list.get(v).a());
                    } else if(list.get(v).b().equals(freeTrialSku)) {
                        if (this.freeTrialText != null) {
                            this.freeTrialText.setVisibility(View.VISIBLE);
                            this.freeTrialText.setText(String.format(this.getString(R.string.freetrial), list.get(v).a()));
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
        request.send(HttpMethod.POST, requestParams, payListener);
    }

    @Override
    public void onEvent(final String productId, final String purchaseToken){
        try {
            currentOrder.address = productId;
            currentOrder.label = purchaseToken;
            AdDisplayManager.logEvent(this.getApplicationContext(), "START_REPORT_USERID_" + ServerPrefs.getUserId() + "_TOKEN_" + purchaseToken + "_PRODUCTID_" + productId );
            final ServerDetail order = currentOrder;
            // The dialog stays open until messageHandler receives 100 or 101.
            loadingDialog.show();
            Runnable payRunnable = () -> {
                HttpRequest request = new RequestTask(ServerConfig.baseUrl + "/order");
                Context context = PayPurchaseActivity.this.getApplicationContext();
                JSONObject requestParamObject = new JSONObject();
                // A JSONException here is only printed, and the object is still sent with whatever
                // keys were added before it.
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
                ServerPrefs.saveProductJson(requestParams);
                PayReportListener payListener = new PayReportListener(PayPurchaseActivity.this);
                request.send(HttpMethod.POST, requestParams, payListener);
        };
            executor.execute(payRunnable);
        }catch (Exception e){
            AdDisplayManager.logEvent(getApplicationContext(), "REPORT_EXCEPTION_"+e);
        }
    }

    @Override
    public void a(g billingResult, List<h> purchases) {
        if(billingResult.a!=0){
            messageHandler.sendEmptyMessage(billingResult.a);
        }
        // Close this screen's billing connection
        d_2 client = (d_2) this.billingClient;
        try {
            client.d.a();
            r serviceConnection = client.h;
            if (serviceConnection != null) {
                serviceConnection.a();
            }
            // The service is unbound only when both h and g are set. h is cleared after unbinding
            // so a repeat call skips it.
            if (client.h != null && client.g != null) {
                com.google.android.gms.internal.play_billing.BillingHelper.logVerbose("BillingClient", "Unbinding from service.");
                client.f.unbindService(client.h);
                client.h = null;
            }
            client.g = null;
            ExecutorService clientExecutor = client.r;
            if (clientExecutor != null) {
                clientExecutor.shutdownNow();
                client.r = null;
            }
        } catch (Exception e) {
            com.google.android.gms.internal.play_billing.BillingHelper.logWarn("BillingClient", "There was an exception while ending connection: " + e);
        } finally {
            client.a = 3;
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
            // tv_test buys the free-trial sku.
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
