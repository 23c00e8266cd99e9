/*
 * When the reward ad completes, logs the E_REWARD_AD event and hands the given callback to the
 * home activity's executor, so the callback runs wherever that executor runs its tasks.
 */
package app.home.callback;

import app.ads.AdsManager;
import c.d.a.a.a.c.ads.AdDisplayManager;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;

public class RewardAdListener implements AdsManager.Listener {
    public final HomeActivity activity;
    public final Runnable callback;

    public RewardAdListener(HomeActivity activity, Runnable callback) {
        this.activity = activity;
        this.callback = callback;
    }


    @Override
    public void onComplete() {
        AdDisplayManager.logEvent(activity.getApplicationContext(), "E_REWARD_AD");
        this.activity.executor.execute(callback);
    }



}
