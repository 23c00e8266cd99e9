package app.home.callback;

import app.dialog.FirstDialog;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;

/**
 * Pairs the activity with its FirstDialog. It overrides none of the callback interface's methods.
 */
public class ServerPickHolder implements FirstDialog.FirstDialogCallback {

    public final HomeActivity activity;
    public final FirstDialog serverPicker;

    public ServerPickHolder(HomeActivity activity, FirstDialog serverPicker) {
        this.activity = activity;
        this.serverPicker = serverPicker;
    }

}
