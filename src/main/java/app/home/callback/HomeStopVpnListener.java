/*
 * Runs the same success steps as HomeStopListener in a different order: it saves close success and
 * a zero close time, stops the local VPN service, then posts message 1. Request failures and
 * rejected replies do nothing.
 */
package app.home.callback;

import app.http.BaseServerTask;
import app.net.base.BaseResp;
import c.d.a.a.a.c.crypto.ResponseParser;
import service.connection.ipc.ServerPrefs;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;
import com.lanriza.rocketvpn.free.vpn.speed.vpnsocks.netgurad.LocalVPNService;

public class HomeStopVpnListener extends BaseServerTask {

    public final HomeActivity activity;

    public HomeStopVpnListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onSuccess(String responseBody) {

        BaseResp resp = ResponseParser.parseBaseResp(responseBody);

        if (resp != null && resp.resultCode == 0) {
            // Because the close state is saved before stop is called, the stored flag is already
            // set when the service is told to stop.
            ServerPrefs.saveCloseSuccess(true);
            ServerPrefs.saveCloseTime(new Long(0));
            LocalVPNService.stop(activity.getApplicationContext());
            activity.messageHandler.sendEmptyMessage(1);
        }

    }

}
