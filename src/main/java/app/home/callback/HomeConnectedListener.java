/*
 * Switches the home screen to its connected look when a CircleView reports maximum progress. The
 * disconnect layout is shown, the connecting and connect layouts are hidden, and the status text
 * gets the connected string and color.
 */
package app.home.callback;

import android.view.View;

import com.lanriza.rocketvpn.free.vpn.R;
import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;
import com.lanriza.rocketvpn.free.vpn.rocket.toolsview.CircleView;

public class HomeConnectedListener implements CircleView.CircleViewListener {
    public final HomeActivity activity;

    public HomeConnectedListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Intermediate progress values are ignored; only the maximum matters.
     */
    @Override
    public void onProgress(int value) {

    }

    @Override
    public void onProgressMax() {
        activity.disconnectLayout.setVisibility(View.VISIBLE);
        activity.connectingLayout.setVisibility(View.GONE);
        activity.connectLayout.setVisibility(View.GONE);

        activity.connectText.setText(R.string.connected);
        activity.connectText.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.home_vpn_state_connected));
    }
}
