/*
 * Handles the Yes button of a DisconnectDialog. Through the HomeCallbackHolder in its callback, it
 * clears the loading state on the home activity, stops the VPN service and dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import app.home.callback.HomeCallbackHolder;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;

public class DisconnectConfirmListener implements View.OnClickListener {

    public final DisconnectDialog owner;

    public DisconnectConfirmListener(DisconnectDialog dialog) {
        super();
        owner = dialog;
    }

    public void onClick(View view) {
        if (owner.callback != null) {
            HomeCallbackHolder holder = (HomeCallbackHolder) owner.callback;
            Dialog dialog = holder.dialog;
            // A null holder dialog skips all three steps, not only the dismissal.
            if (dialog != null) {
                HomeActivity.toggleLoading(holder.activity, false);
                HomeActivity.stopVpnService(holder.activity);
                dialog.dismiss();
            }
        }
    }
}
