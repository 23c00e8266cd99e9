package app.home.callback;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;

/**
 * Posts message 8 to the home handler, then connects again (startConnect).
 */
public class HomeStopTask implements Runnable {
    public final HomeActivity activity;

    public HomeStopTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.messageHandler.sendEmptyMessage(8);
        activity.startConnect();
    }
}
