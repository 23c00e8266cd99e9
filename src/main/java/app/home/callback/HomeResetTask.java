package app.home.callback;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;

/**
 * Resets the connection first, then posts message 5 to the home handler.
 */
public class HomeResetTask implements Runnable {
    public final HomeActivity activity;

    public HomeResetTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HomeActivity.resetConnection(activity);
        activity.handler.sendEmptyMessage(5);
    }
}
