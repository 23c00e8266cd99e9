/*
 * Loads and shows banner, native and rewarded ads from two ad networks, and handles billing
 * purchase updates. Static fields hold the loaded ads and show flags, and the listener classes
 * share them. The banner and native loaders pick a unit id from a remote-config JSON array through
 * pickAdUnitId. When their fallback flag is set, they retry once on the other network with
 * fallback false, so a failure chain stops after one switch. Rewarded ads go through
 * showRewardedAd, which either shows a loaded ad or calls loadRewardedAd, whose load callback
 * calls showRewardedAd again when immediate is set. The purchase listener acknowledges purchased
 * items through billingClient and reports to purchaseListener, so both must be assigned before
 * purchase updates arrive.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.R;
import app.ads.AdsManager;

import com.android.billingclient.api.AcknowledgePurchaseTask;
import com.android.billingclient.api.AcknowledgeTimeoutTask;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingResults;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.AdClientFactory;
import com.google.android.gms.internal.ads.AdClientRegistry;
import com.google.android.gms.internal.ads.AdListenerAdapter;
import com.google.android.gms.internal.ads.AdLoaderBuilderCreator;
import com.google.android.gms.internal.ads.AdLoaderBuilderInternals;
import com.google.android.gms.internal.ads.AdRequestInternals;
import com.google.android.gms.internal.ads.AdRequestParcelFactory;
import com.google.android.gms.internal.ads.AdsClientLog;
import com.google.android.gms.internal.ads.MediationAdapterCreator;
import com.google.android.gms.internal.ads.RewardedAdCallbackAdapter;
import com.google.android.gms.internal.ads.RewardedAdInternals;
import com.google.android.gms.internal.ads.RewardedAdLoadCallbackAdapter;
import com.google.android.gms.internal.ads.UnifiedNativeAdLoadedListenerAdapter;

import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingAdManager {

    public Context context;
    /**
     * Backed by the private "internal_sp_cfg" file; the event listeners store the last show time
     * per activity here under the activity's simple class name plus "_100".
     */
    public SharedPreferences prefs;
    /**
     * Filled by SubsQueryListener with the subscription details of the last successful query, and
     * null until then.
     */
    public List<SkuDetails> purchases;
    /**
     * Only isInRemoteRatio reads this instance; the ad loaders read the static
     * AdsManager.remoteConfig instead.
     */
    public com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;
    /**
     * Cast to BillingClientImpl when acknowledging purchases, so it must be that implementation
     * and must be set before purchase updates come in.
     */
    public com.android.billingclient.api.BillingClient billingClient;

    /**
     * Shared with InterstitialEventListener, which shows it on load, reloads it after dismissal,
     * and destroys it and sets it to null after a click.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Default unit ids, used whenever the matching remote-config key yields no usable JSON array.
     */
    public String bannerAdUnitId = "YOUR_ADMOB_BANNER_UNIT_ID";
    public String interstitialAdUnitId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public String nativeAdUnitId = "YOUR_ADMOB_NATIVE_UNIT_ID";
    public String nativeTemplateAdUnitId = "YOUR_ADMOB_NATIVE_TEMPLATE_UNIT_ID";
    /**
     * Replaced by every loadRewardedAd call, so only the newest request can be shown.
     */
    public static com.google.android.gms.ads.rewarded.RewardedAd rewardedAd;
    /**
     * Shown on its first load and reloaded after each close by RewardedEventListener.
     */
    public static com.google.android.gms.ads.InterstitialAd rewardedVideo;

    /**
     * Last Facebook native ad; each loadFacebookNativeAd call replaces it before the new load
     * starts.
     */
    public static NativeAd nativeAd;

    /**
     * Last Google native ad, kept so that a later loadNativeTemplateAd call can render it at once.
     */
    public static com.google.android.gms.ads.formats.UnifiedNativeAd loadedNativeAd;
    /**
     * Set to true by the event listeners after their first automatic show, after which onAdLoaded
     * no longer shows ads; the code here never sets them back to false.
     */
    public static boolean interstitialShown;
    public static boolean rewardedShown;
    /**
     * Static because the reward callback and the load callback read it after showRewardedAd
     * returns; a newer call replaces the callback for any ad still in flight.
     */
    public static AdsManager.Listener pendingCallback;
    /**
     * Receives list, event, failure and message results from the billing listeners, and must be
     * non-null before any of them fire.
     */
    public AdsManager.ResultListener purchaseListener;

    /**
     * Only stores the config, context and prefs; billingClient and purchaseListener stay null
     * until the caller assigns them.
     */
    public BillingAdManager(Context context, com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig) {
        this.prefs = context.getSharedPreferences("internal_sp_cfg", Context.MODE_PRIVATE);
        this.remoteConfig = remoteConfig;
        this.context = context;
    }

    /**
     * The callback is stored before anything else so that both the reward handler and the reload
     * path see it. With immediate false this method never shows an ad and only starts a preload.
     */
    public static void showRewardedAd(final Activity activity, final String adUnitId, AdsManager.Listener callback, boolean immediate) {
        pendingCallback = callback;

        if (immediate) {
            com.google.android.gms.ads.rewarded.RewardedAd currentAd = rewardedAd;
            if (currentAd != null) {
                RewardedAdInternals loadedImpl = currentAd.internals;
                boolean loaded;
                try {
                    // isLoaded is a remote call; if it fails the ad counts as not loaded, and a
                    // fresh load starts below.
                    loaded = loadedImpl.remoteAd.isLoaded();
                } catch (RemoteException e) {
                    AdsClientLog.warning("#007 Could not call remote method.", e);
                    loaded = false;
                }

                if (loaded) {
                    com.google.android.gms.ads.rewarded.RewardedAdCallback listener = new com.google.android.gms.ads.rewarded.RewardedAdCallback() {
                        @Override
                        public void onUserEarnedReward() {
                            // Fires only when the user earns the reward, not when the ad is closed
                            // early, so an unfinished view never completes the callback.
                            pendingCallback.onComplete();
                        }
                    };

                    // Register the callback and show the ad over the activity.
                    RewardedAdInternals showImpl = rewardedAd.internals;
                    try {
                        showImpl.remoteAd.setRewardedAdCallback(new RewardedAdCallbackAdapter(listener));
                        showImpl.remoteAd.show(com.google.android.gms.dynamic.ObjectWrapper.wrap(activity));
                        // Returning after a show keeps a displayed ad from also starting a new
                        // load that would replace rewardedAd.
                        return;
                    } catch (RemoteException e) {
                        AdsClientLog.warning("#007 Could not call remote method.", e);
                        // A failed show call is only logged and starts no reload; the next
                        // showRewardedAd call checks the loaded state again.
                        return;
                    }
                }
            }
        }

        // Reached when immediate is false, when no ad exists yet, or when the existing ad is not
        // loaded.
        loadRewardedAd(activity, adUnitId, immediate);
    }

    public static void loadRewardedAd(final Activity activity, final String adUnitId, final boolean immediate) {
        // Replacing the static ad drops any earlier instance, so a load finishing for an older
        // call shows this newer ad.
        rewardedAd = new com.google.android.gms.ads.rewarded.RewardedAd(activity, adUnitId);

        com.google.android.gms.ads.rewarded.RewardedAdLoadCallback adLoadCallback = new com.google.android.gms.ads.rewarded.RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // The call back into showRewardedAd with immediate true finds the ad loaded and
                // shows it. A failed load does nothing, so pendingCallback never fires in that
                // case.
                if (immediate) {
                    BillingAdManager.showRewardedAd(activity, adUnitId, pendingCallback, true);
                }
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError error) {
            }
        };

        com.google.android.gms.ads.rewarded.RewardedAd currentAd = rewardedAd;
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        RewardedAdInternals adImpl = currentAd.internals;
        AdRequestInternals requestParcel = adRequest.internals;
        try {
            // The request is turned into a parcel with the ad's own context before the remote
            // load; a remote failure is only logged.
            adImpl.remoteAd.loadAd(AdRequestParcelFactory.createParcel(adImpl.context, requestParcel), new RewardedAdLoadCallbackAdapter(adLoadCallback));
        } catch (RemoteException e) {
            AdsClientLog.warning("#007 Could not call remote method.", e);
        }
    }

    /**
     * Renders any cached Google native ad at once but still loads a new one. renderTemplateAd only
     * fills an empty layout, so the later arrival updates the cache without adding a second
     * template.
     */
    public final void loadNativeTemplateAd(final Context context, final FrameLayout layout, final boolean fallback) {
        if (loadedNativeAd != null) {
            renderTemplateAd(context, loadedNativeAd, layout);
        }

        // Key "gns" may hold a JSON array of unit ids, from which one is picked at random;
        // otherwise nativeTemplateAdUnitId is used.
        final String adId = pickAdUnitId(AdsManager.remoteConfig.getString("gns"), nativeTemplateAdUnitId);

        service.connection.ipc.ServerPrefs.checkNotNullWithMessage(context, "context cannot be null");
        AdClientFactory clientFactory = AdClientRegistry.instance.clientFactory;
        MediationAdapterCreator adapterCreator = new MediationAdapterCreator();
        com.google.android.gms.ads.AdLoader adLoader = null;
        // The builder is created against the registry's client factory with a fresh mediation
        // adapter creator, and the listeners below are attached to it before build.
        AdLoaderBuilderInternals loaderBuilder = (AdLoaderBuilderInternals) new AdLoaderBuilderCreator(clientFactory, context, adId, adapterCreator).create(context, false);

        com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener = new com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd unifiedNativeAd) {
                // Caching the ad before rendering lets a later call reuse it without waiting for a
                // load.
                loadedNativeAd = unifiedNativeAd;
                renderTemplateAd(context, unifiedNativeAd, layout);
            }
        };
        try {
            loaderBuilder.forUnifiedNativeAd(new UnifiedNativeAdLoadedListenerAdapter(loadedListener));
        } catch (RemoteException e) {
            AdsClientLog.listenerError("Failed to add google native ad listener", e);
        }

        com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // The fallback passes false, so a Google-then-Facebook chain stops after the
                // Facebook attempt.
                if (fallback) {
                    loadFacebookNativeAd(context, layout, false);
                }
            }

            @Override
            public void onAdClicked() {
            }
        };
        try {
            loaderBuilder.withAdListener(new AdListenerAdapter(adListener));
        } catch (RemoteException e) {
            AdsClientLog.listenerError("Failed to set AdListener.", e);
        }

        try {
            adLoader = new com.google.android.gms.ads.AdLoader(context, loaderBuilder.build());
        } catch (RemoteException e) {
            AdsClientLog.error("Failed to build AdLoader.", e);
        }

        adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    public final void loadFacebookBannerAd(final Context context, final ViewGroup container, final boolean fallback) {
        // Key "fbs" may hold a JSON array of Facebook placement ids; otherwise the built-in
        // placement id is used.
        String adId = pickAdUnitId(AdsManager.remoteConfig.getString("fbs"), "YOUR_FB_BANNER_PLACEMENT_ID");

        // An empty id, such as an empty string chosen from the array, adds no banner and starts no
        // fallback.
        if (!TextUtils.isEmpty(adId)) {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, adId, com.facebook.ads.AdSize.BANNER_HEIGHT_90);
            com.facebook.ads.AdView.AdViewLoadConfigBuilder adViewLoadConfigBuilder = adView.buildLoadAdConfig().withAdListener(
                    new com.facebook.ads.AdListener() {
                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            if (fallback) {
                                // Falls back to a Google banner once; passing false keeps the
                                // chain from returning to Facebook.
                                BillingAdManager.this.loadGoogleBannerAd(context, container, false);
                            }
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // The container is made visible only here, after a banner has loaded.
                            container.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }
                    });

            container.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));

            // The view is already in the container when the load starts, so a loaded banner
            // appears in place.
            adView.loadAd(adViewLoadConfigBuilder.build());
        }
    }

    public final void loadGoogleBannerAd(final Context context, final ViewGroup container, final boolean fallback) {
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

        // Key "gbs" may hold a JSON array of Google banner ids; otherwise bannerAdUnitId is used.
        String adUnitId = pickAdUnitId(AdsManager.remoteConfig.getString("gbs"), bannerAdUnitId);

        // The view gets the application context, while the fallback call still receives the
        // original context.
        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context.getApplicationContext());
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(com.google.android.gms.ads.AdSize.LEADERBOARD);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                if (fallback) {
                    // Falls back to a Facebook banner with fallback false, so the chain ends
                    // there.
                    BillingAdManager.this.loadFacebookBannerAd(context, container, false);
                }
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLoaded() {
                // Makes the container visible only after a successful load.
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
            }
        });
        adView.loadAd(adRequest);
        container.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public final void loadFacebookNativeAd(final Context context, final FrameLayout layout, final boolean fallback) {
        // A cached ad that is still loaded and not invalidated is rendered at once, but a new ad
        // is always requested afterwards and replaces nativeAd.
        if (nativeAd != null && nativeAd.isAdLoaded() && !nativeAd.isAdInvalidated()) {
            renderNativeAd(context, nativeAd, layout);
        }

        // Key "fns" may hold a JSON array of Facebook native placement ids; otherwise the built-in
        // id is used.
        String adId = pickAdUnitId(AdsManager.remoteConfig.getString("fns"), "YOUR_FB_NATIVE_PLACEMENT_ID");
        nativeAd = new NativeAd(context, adId);

        NativeAdBase.NativeAdLoadConfigBuilder builder = nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (fallback) {
                    // Falls back to the Google template ad with fallback false, ending the chain.
                    loadNativeTemplateAd(context, layout, false);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Reads the static field and not the ad parameter, so it renders whichever ad the
                // field holds when this load finishes; renderNativeAd skips it if that ad is not
                // loaded.
                renderNativeAd(context, nativeAd, layout);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        });

        nativeAd.loadAd(builder.build());
    }

    public final void renderTemplateAd(Context context, com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd, FrameLayout layout) {
        // A layout that already has a child keeps it, and the new ad is not shown there.
        if (layout.getChildCount() == 0) {
            com.google.android.ads.nativetemplates.NativeTemplateStyle styles = new com.google.android.ads.nativetemplates.NativeTemplateStyle();
            layout.setVisibility(View.VISIBLE);
            // Inflated without a parent, then added below; the style object is left at its
            // defaults.
            TemplateView template = (TemplateView) LayoutInflater.from(context).inflate(R.layout.native_temp_layout, null, false);
            template.setStyles(styles);
            template.setNativeAd(nativeAd);
            layout.addView(template);
        }
    }

    public final void renderNativeAd(Context context, NativeAd nativeAd, FrameLayout layout) {
        // Skips ads that are not loaded or were invalidated. Otherwise it unregisters the ad's
        // earlier views and clears the layout, so the new view replaces whatever was shown.
        if (nativeAd.isAdLoaded() && !nativeAd.isAdInvalidated()) {
            nativeAd.unregisterView();
            layout.removeAllViews();
            View adView = NativeAdView.render(context, nativeAd);
            layout.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setVisibility(View.VISIBLE);
        }
    }

    // Picks a random unit id from a JSON array string, or falls back to the default.
    public final String pickAdUnitId(String uidsString, String defUnitId) {
        if (!TextUtils.isEmpty(uidsString)) {
            try {
                JSONArray uids = new JSONArray(uidsString);

                // An empty array falls through to the default, the same as an empty string or
                // malformed JSON.
                if (uids.length() > 0) {
                    // Example: "[\"a\",\"b\"]" gives index 0 or 1 with equal chance, returning "a"
                    // or "b".
                    int i = new Random().nextInt(uids.length());
                    return uids.getString(i);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return defUnitId;
    }

    // True with a chance of "p" out of ten, "p" coming from the remote config.
    public final boolean isInRemoteRatio() {
        long ratio = remoteConfig.getLong("p");
        // The random value is truncated to 0 through 9. With p = 3 the result is true for 0, 1 and
        // 2, a 30% chance; p of 0 or less is never true, and 10 or more is always true.
        return (int) (Math.random() * 10.0) < ratio;
    }

    /**
     * On a zero code, each purchase in state 1 is acknowledged unless it is already acknowledged.
     * A missing "acknowledged" key counts as done, so that purchase is skipped. Code 1 reports the
     * first purchase through purchaseListener.onFailure and other codes through onMessage. Both
     * still log their event.
     */
    public PurchasesUpdatedListener purchaseUpdateListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
            // Code 0 with a null list fails this test, falls to the last branch and logs
            // "bill_result_error_0".
            if (billingResult.responseCode == 0 && list != null) {
                for (Purchase purchase : list) {
                    int purchaseState = purchase.getPurchaseState();

                    // State 1 is a completed purchase, 2 is pending and 0 is unspecified; any
                    // other state is skipped silently.
                    if (purchaseState == 1) {
                        if (!purchase.parsedJson.optBoolean("acknowledged", true)) {
                            JSONObject token = purchase.parsedJson;
                            // Prefers "token" and falls back to "purchaseToken". When both are
                            // missing, optString yields an empty string, which reaches the
                            // invalid-token branch below.
                            String purchaseToken = token.optString("token", token.optString("purchaseToken"));

                            // Acknowledge the purchase.
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            } else {
                                com.android.billingclient.api.AcknowledgePurchaseParams acknowledgePurchaseParams = new com.android.billingclient.api.AcknowledgePurchaseParams();
                                acknowledgePurchaseParams.purchaseToken = purchaseToken;
                                PurchaseAckListener ackListener = new PurchaseAckListener(BillingAdManager.this, purchase);
                                com.android.billingclient.api.BillingClientImpl client = (com.android.billingclient.api.BillingClientImpl) billingClient;
                                BillingResult result;
                                // Each failure check produces a fixed result that is passed to
                                // ackListener. That listener ignores non-zero codes, so such a
                                // purchase stays unacknowledged with no event logged.
                                if (!client.isReady()) {
                                    result = BillingResults.SERVICE_DISCONNECTED;
                                } else if (TextUtils.isEmpty(acknowledgePurchaseParams.purchaseToken)) {
                                    com.google.android.gms.internal.play_billing.BillingHelper.logWarn("BillingClient", "Please provide a valid purchase token.");
                                    result = BillingResults.INVALID_PURCHASE_TOKEN;
                                } else if (!client.api9Supported) {
                                    result = BillingResults.ACKNOWLEDGE_NOT_SUPPORTED;
                                } else {
                                    // A non-null return moves on to the next purchase without
                                    // calling ackListener here. Only a null return reports
                                    // client.asyncNotStartedResult().
                                    if (client.executeAsync(new AcknowledgePurchaseTask(client, acknowledgePurchaseParams, ackListener), 30000L, new AcknowledgeTimeoutTask(ackListener)) != null) {
                                        continue;
                                    }
                                    result = client.asyncNotStartedResult();
                                }
                                // Reached only with a result from the checks above or one from
                                // asyncNotStartedResult; PurchaseAckListener acts only on code 0.
                                ackListener.onAcknowledgePurchaseResponse(result);
                            }
                        }
                    } else if (purchaseState == 2) {
                        // Pending purchases are only logged and not acknowledged.
                        AdsManager.logEvent(context, "billing_state_pending");
                    } else if (purchaseState == 0) {
                        AdsManager.logEvent(context, "bill_state_unspecified");
                    }
                }
            } else if (billingResult.responseCode == 1) {
                // Only the first purchase's SKU is reported, and only when the result came with a
                // non-empty list.
                if (list != null && list.size() > 0) {
                    purchaseListener.onFailure(list.get(0).getSku());
                }

                // The cancel event is logged even when no list came with the result.
                AdsManager.logEvent(context, "bill_result_cancel");
            } else {
                if (list != null && list.size() > 0) {
                    purchaseListener.onMessage(list.get(0).getSku());
                }

                // The response code is appended to the event name; for example, code 7 logs
                // "bill_result_error_7".
                AdsManager.logEvent(context, "bill_result_error_" + billingResult.responseCode);
            }
        }
    };
}
