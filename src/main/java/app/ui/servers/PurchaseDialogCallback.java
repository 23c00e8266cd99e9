/*
 * Handles the two VipDialog buttons for LockedServerFragment. Cancel only dismisses the dialog;
 * buy dismisses it and starts PayPurchaseActivity from the fragment.
 */
package app.ui.servers;

import android.content.Intent;

import app.dialog.VipDialog;
import app.dialog.VipDialog.VipDialogCallback;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.PayPurchaseActivity;

//会员购买弹窗的处理回调
public class PurchaseDialogCallback implements VipDialogCallback {

    public final LockedServerFragment fragment;
    public final VipDialog dialog;

    public PurchaseDialogCallback(LockedServerFragment fragment, VipDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    // 重写方法
    @Override
    public void onCancelClick() {
        dialog.dismiss();
    }

    @Override
    public void onBuyClick() {
        if (dialog != null) {
            dialog.dismiss();
            // The intent is built from the fragment's activity, so the fragment must still be
            // attached when buy is clicked.
            Intent intent = new Intent(fragment.getActivity(), PayPurchaseActivity.class);
            fragment.startActivity(intent);
        }
    }
}
