/*
 * Listens to the static rewardedVideo ad. It shows the ad on its first load while the activity is
 * alive and reloads it after each close. When the ad opens, it records the show time in the
 * manager's prefs under the activity's simple class name plus "_100".
 */
package app.analytics;

import android.app.Activity;

public class RewardedEventListener extends com.google.android.gms.ads.AdListener {
    public final BillingAdManager manager;
    public final Activity activity;

    public RewardedEventListener(BillingAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Starts the next load right after a close; later loads are not shown automatically once
        // rewardedShown is true.
        BillingAdManager.rewardedVideo.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdLoaded() {
        if (!BillingAdManager.rewardedShown) {
            if (BillingAdManager.rewardedVideo != null
                    && BillingAdManager.rewardedVideo.isLoaded()
                    && activity != null
                    && !activity.isFinishing()) {
                BillingAdManager.rewardedVideo.show();
                // Setting the flag after show means every later load is kept but never shown from
                // here.
                BillingAdManager.rewardedShown = true;
            }
        }
    }

    @Override
    public void onAdOpened() {
        String showKey = activity.getClass().getSimpleName() + "_100";
        manager.prefs.edit().putLong(showKey, System.currentTimeMillis()).commit();
    }
}
