package app.analytics;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialEventListener implements InterstitialAdListener {
    public final BillingAdManager manager;
    public final Activity activity;

    public InterstitialEventListener(BillingAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Example key: "MainActivity_100". commit() writes synchronously, so the time is on disk
        // before this returns.
        String showKey = activity.getClass().getSimpleName() + "_100";
        manager.prefs.edit().putLong(showKey, System.currentTimeMillis()).commit();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The next ad loads into the same static instance, unless a click destroyed it; then the
        // next check creates a new one.
        if (BillingAdManager.interstitialAd != null) BillingAdManager.interstitialAd.loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The flag is never reset in this listener. Only the first load that finds a live activity
        // shows the ad, and later loads just cache it.
        if (!BillingAdManager.interstitialShown) {
            if (BillingAdManager.interstitialAd != null
                    && BillingAdManager.interstitialAd.isAdLoaded()
                    && activity != null
                    && !activity.isFinishing()) {
                BillingAdManager.interstitialAd.show();
                BillingAdManager.interstitialShown = true;
            }
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        // A destroyed ad can't load again, so it is dropped here and not reloaded on dismiss.
        if (BillingAdManager.interstitialAd != null) BillingAdManager.interstitialAd.destroy();
        BillingAdManager.interstitialAd = null;
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
