/*
 * Runs when a reward ad completes. It logs the E_REWARD_AD event, then hands the stored Runnable
 * to the activity's pool to execute.
 */
package app.home.callback;

import app.ads.AdsManager;
import c.d.a.a.a.c.ads.AdDisplayManager;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.EvenMoreActivity;

public class RewardAdCallback implements AdsManager.Listener {
    public final EvenMoreActivity activity;
    public final Runnable action;

    public RewardAdCallback(EvenMoreActivity activity, Runnable action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onComplete() {
        AdDisplayManager.logEvent(activity.getApplicationContext(), "E_REWARD_AD");
        activity.pool.execute(action);
    }
}
