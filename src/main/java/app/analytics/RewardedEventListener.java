package app.analytics;

import android.app.Activity;

public class RewardedEventListener extends c.c.b.c.a.c_2 {
    public final BillingAdManager manager;
    public final Activity activity;

    public RewardedEventListener(BillingAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void m() {
        // Reloads the shared rewardedVideo with a fresh request.
        BillingAdManager.rewardedVideo.a(new c.c.b.c.a.e_2.a_2().a());
    }

    @Override
    public void n() {

    }

    @Override
    public void v() {
        // Shows only once per rewardedShown flag, and only while the activity is not finishing.
        if (!BillingAdManager.rewardedShown) {
            if (BillingAdManager.rewardedVideo != null
                    && BillingAdManager.rewardedVideo.a()
                    && activity != null
                    && !activity.isFinishing()) {
                BillingAdManager.rewardedVideo.b();
                BillingAdManager.rewardedShown = true;
            }
        }
    }

    @Override
    public void w() {
        // Uses the same key format as the interstitial listener, so both record into one timestamp
        // per activity.
        String showKey = activity.getClass().getSimpleName() + "_100";
        manager.prefs.edit().putLong(showKey, System.currentTimeMillis()).commit();
    }
}
