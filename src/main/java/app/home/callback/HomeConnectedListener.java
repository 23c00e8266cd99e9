package app.home.callback;

import android.view.View;

import com.lanriza.rocketvpn.free.vpn.R;
import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;
import com.lanriza.rocketvpn.free.vpn.rocket.toolsview.CircleView;

/**
 * Switches the home screen to its connected state once the circle animation finishes. Intermediate
 * steps are ignored.
 */
public class HomeConnectedListener implements CircleView.CircleViewListener {
    public final HomeActivity activity;

    public HomeConnectedListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStep(int i) {

    }

    @Override
    public void onAnimationEnd() {
        // Only the connected view stays visible. GONE also frees the space of the other two.
        activity.connectedView.setVisibility(View.VISIBLE);
        activity.connectingView.setVisibility(View.GONE);
        activity.disconnectedView.setVisibility(View.GONE);

        activity.stateText.setText(R.string.connected);
        activity.stateText.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.home_vpn_state_connected));
    }
}
