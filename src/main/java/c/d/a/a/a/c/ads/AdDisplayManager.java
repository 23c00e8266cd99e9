package c.d.a.a.a.c.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import app.ads.AdsManager;
import app.analytics.BillingAdManager;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;

/**
 * The screens' way to the ads. AppContext hands it the AdsManager at start; HomeActivity sets
 * disabled for VIP users, and then no banner or native ad is requested.
 */
public class AdDisplayManager {

    public static AdsManager adManager;
    public static boolean disabled;

    public static void logEvent(Context context, String event) {
        AdsManager.logEvent(context, event);
    }

    // Facebook with a chance of "p" out of ten, else AdMob; either falls back to the other once.
    public static void showBanner(Activity activity, FrameLayout container) {
        if (adManager != null && !disabled && AdsManager.remoteConfig.getBoolean("show_banner")) {
            if (adManager.adLoader.isInRemoteRatio()) {
                adManager.adLoader.loadFacebookBannerAd(activity, container, true);
            } else {
                adManager.adLoader.loadGoogleBannerAd(activity, container, true);
            }
        }
    }

    public static void showNativeAds(Context context, FrameLayout layout) {
        if (adManager != null && !disabled && AdsManager.remoteConfig.getBoolean("show_native")) {
            if (adManager.adLoader.isInRemoteRatio()) {
                adManager.adLoader.loadFacebookNativeAd(context, layout, true);
            } else {
                adManager.adLoader.loadNativeTemplateAd(context, layout, true);
            }
        }
    }

    /**
     * Rewarded: a rewarded ad is shown (loaded first if need be) and the listener runs when the
     * reward is earned. Otherwise Home's interstitial step runs (only HomeActivity asks for one),
     * and the listener is not called.
     */
    public static void showInterstitial(Activity activity, AdsManager.Listener listener, boolean rewarded) {
        if (!rewarded) {
            ((HomeActivity) activity).showInterstitialAd();
        } else if (adManager != null) {
            BillingAdManager loader = adManager.adLoader;
            BillingAdManager.showRewardedAd(activity, loader.pickAdUnitId(AdsManager.remoteConfig.getString("grs"), loader.nativeAdUnitId), listener, true);
        }
    }
}
