/*
 * On a parsed reply with code 0, stops the local VPN service, records a successful close with the
 * close time reset to 0, and then posts message 0 to the home activity.
 */
package app.home.callback;

import app.http.BaseServerTask;
import app.net.base.BaseResp;
import c.d.a.a.a.c.crypto.ResponseParser;
import service.connection.ipc.ServerPrefs;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;
import com.lanriza.rocketvpn.free.vpn.speed.vpnsocks.netgurad.LocalVPNService;

public class HomeStopListener extends BaseServerTask {

    public final HomeActivity activity;

    public HomeStopListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseBody) {

        BaseResp resp = ResponseParser.parseBaseResp(responseBody);

        // A null parse or a nonzero code falls through without stopping the service or posting any
        // message.
        if (resp != null && resp.resultCode == 0) {
            // Here the service is stopped before the close state is saved. HomeStopVpnListener
            // does the same steps with the saves first and posts 1 instead of 0.
            LocalVPNService.stop(activity.getApplicationContext());
            ServerPrefs.saveCloseSuccess(true);
            ServerPrefs.saveCloseTime(new Long(0));
            activity.messageHandler.sendEmptyMessage(0);
        }

    }

    /**
     * Failures post message 8 instead, which dismisses the loading dialog.
     */
    @Override
    public void onError(String error) {
        activity.messageHandler.sendEmptyMessage(8);
    }

}
