/*
 * Builds a dialog from dialog_vip whose buy and cancel buttons forward to VipDialogCallback
 * through their listeners. Neither button dismisses the dialog here. Touches outside the dialog do
 * not cancel it, and show re-applies message and labels after each display.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.lanriza.rocketvpn.free.vpn.R;

public class VipDialog extends Dialog
{
    /**
     * Receives the two button taps; when callback is null, taps do nothing.
     */
    public interface VipDialogCallback
    {

        public abstract void onBuyClick();

        public abstract void onCancelClick();
    }


    public VipDialog(Context context)
    {
        super(context, R.style.CustomDialog);
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_vip);
        setCanceledOnTouchOutside(false);
        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtnBuy = findViewById(R.id.btn_buy);
        mTVContent = findViewById(R.id.tv_dialogcontent);
        updateViews();
        mBtnBuy.setOnClickListener(new VipDialogBuyListener(this));
        mBtnCancel.setOnClickListener(new VipDialogCancelListener(this));
    }

    public void show()
    {
        super.show();
        updateViews();
    }

    /**
     * A null or empty message leaves the content text unchanged, so text from an earlier show
     * remains. The button labels come from the buy and cancel strings, since each tested value is
     * null.
     */
    public final void updateViews()
    {
        if(!TextUtils.isEmpty(message))
            mTVContent.setText(message);
        if(!TextUtils.isEmpty(null))
            mBtnBuy.setText(null);
        else
            mBtnBuy.setText(R.string.buy);
        if(!TextUtils.isEmpty(null))
            mBtnCancel.setText(null);
        else
            mBtnCancel.setText(R.string.cancel);
    }

    public Button mBtnBuy;
    public Button mBtnCancel;
    public TextView mTVContent;



    public VipDialogCallback callback;
    public String message;
}
