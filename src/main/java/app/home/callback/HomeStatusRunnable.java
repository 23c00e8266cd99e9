/*
 * Runnable that posts message 8 to the home activity's messageHandler when run, so the post can be
 * scheduled or handed to another thread.
 */
package app.home.callback;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;

public class HomeStatusRunnable implements Runnable {

    public final HomeActivity activity;

    public HomeStatusRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.messageHandler.sendEmptyMessage(8);
    }
}
