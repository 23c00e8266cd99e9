/*
 * Acts on the two buttons of a VipDialog shown over HomeActivity: buying dismisses the dialog and
 * opens PayPurchaseActivity, while cancelling only dismisses it.
 */
package app.home.callback;

import android.content.Intent;

import app.dialog.VipDialog;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;
import com.lanriza.rocketvpn.free.vpn.rocket.activity.PayPurchaseActivity;

public class PurchaseDialogListener implements VipDialog.VipDialogCallback {

    public final HomeActivity activity;
    public final VipDialog dialog;

    public PurchaseDialogListener(HomeActivity activity, VipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBuyClick() {
        // With no dialog held, a buy click does nothing, neither dismissing anything nor opening
        // the purchase screen.
        if (dialog != null) {

            dialog.dismiss();
            Intent intent = new Intent(activity, PayPurchaseActivity.class);
            activity.startActivity(intent);
        }

    }

    @Override
    public void onCancelClick() {
        dialog.dismiss();
    }

}
