/*
 * Runnable wrapper that calls HomeActivity.sendState with the connected mode for the given
 * activity, so the call can be passed anywhere a Runnable is accepted.
 */
package app.home.callback;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;

public class HomeConnectedRunnable implements Runnable {

    public final HomeActivity activity;

    public HomeConnectedRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HomeActivity.sendState(activity, HomeActivity.ConnectMode.connected);
    }
}
