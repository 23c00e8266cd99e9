/*
 * Ad listener for the home screen whose onComplete is empty, so finishing the ad triggers nothing
 * here; the activity is kept but not read.
 */
package app.home.callback;

import app.ads.AdsManager;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;

public class HomeAdCloseListener implements AdsManager.Listener {

    public final HomeActivity activity;

    public HomeAdCloseListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {

    }

}
