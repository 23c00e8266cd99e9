/*
 * Runnable that sets the server activity's refreshing flag back to false when run, so ending a
 * refresh can be posted or scheduled.
 */
package app.home.callback;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.ServerActivity;

public class ServerResetRunnable implements Runnable {

    public final ServerActivity activity;

    public ServerResetRunnable(ServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshing = false;
    }
}
