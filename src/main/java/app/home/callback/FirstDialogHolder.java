/*
 * Pairs a HomeActivity with its FirstDialog as the dialog's callback object; it stores both
 * references and defines no methods of its own.
 */
package app.home.callback;

import app.dialog.FirstDialog;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;

public class FirstDialogHolder implements FirstDialog.FirstDialogCallback {

    public final HomeActivity activity;
    public final FirstDialog dialog;

    public FirstDialogHolder(HomeActivity activity, FirstDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

}
