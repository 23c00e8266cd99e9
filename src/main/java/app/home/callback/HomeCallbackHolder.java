/*
 * Pairs a HomeActivity with a DisconnectDialog as that dialog's listener; it only stores the two
 * references and adds no behavior of its own.
 */
package app.home.callback;

import app.dialog.DisconnectDialog;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;

public class HomeCallbackHolder implements DisconnectDialog.DisconnectDialogListener {

    public final HomeActivity activity;
    public final DisconnectDialog dialog;

    public HomeCallbackHolder(HomeActivity activity, DisconnectDialog disconnectDialog) {
        this.activity = activity;
        this.dialog = disconnectDialog;
    }
}
