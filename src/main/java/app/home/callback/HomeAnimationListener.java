/*
 * Implements CircleView's listener for HomeActivity with both callbacks empty, so progress updates
 * and reaching the maximum cause no action; it only keeps the activity reference.
 */
package app.home.callback;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;
import com.lanriza.rocketvpn.free.vpn.rocket.toolsview.CircleView;

public class HomeAnimationListener implements CircleView.CircleViewListener {

    public final HomeActivity activity;

    public HomeAnimationListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressMax() { }

    @Override
    public void onProgress(int value) { }
}
