package app.home.callback;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;

/**
 * Closes the session first (stopVpnService), then posts message 5 to the home handler.
 */
public class HomeResetTask implements Runnable {
    public final HomeActivity activity;

    public HomeResetTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HomeActivity.stopVpnService(activity);
        activity.messageHandler.sendEmptyMessage(5);
    }
}
