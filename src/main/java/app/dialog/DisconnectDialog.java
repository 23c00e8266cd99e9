/*
 * Builds the disconnect confirmation dialog from dialog_custom and wires its Yes and No buttons to
 * DisconnectConfirmListener and DisconnectCancelListener. Both listeners need callback set to a
 * HomeCallbackHolder. Touches outside the dialog do not cancel it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanriza.rocketvpn.free.vpn.R;

public class DisconnectDialog extends Dialog
{
    /**
     * Empty marker type; the button listeners cast it to HomeCallbackHolder to reach its dialog
     * and activity.
     */
    public interface DisconnectDialogListener
    {
    }


    public DisconnectDialog(Context context)
    {
        super(context, R.style.CustomDialog);
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_custom);
        setCanceledOnTouchOutside(false);
        mBtnNo = findViewById(R.id.btn_no);
        mBtnYes = findViewById(R.id.btn_yes);
        mTVContent = findViewById(R.id.tv_dialogcontent);
        updateText();
        mBtnYes.setOnClickListener(new DisconnectConfirmListener(this));
        mBtnNo.setOnClickListener(new DisconnectCancelListener(this));
    }

    public void show()
    {
        super.show();
        updateText();
    }

    /**
     * Each tested value is null and so counts as empty. As a result, the content view keeps its
     * layout text and the buttons take the disconnect confirm and cancel strings.
     */
    public final void updateText()
    {
        if(!TextUtils.isEmpty(null))
            mTVContent.setText(null);
        if(!TextUtils.isEmpty(null))
            mBtnYes.setText(null);
        else
            mBtnYes.setText(R.string.main_tip_disconnect_confirm);
        if(!TextUtils.isEmpty(null))
            mBtnNo.setText(null);
        else
            mBtnNo.setText(R.string.main_tip_disconnect_cancel);
    }

    public TextView mBtnNo;
    public TextView mBtnYes;
    public TextView mTVContent;
    public DisconnectDialogListener callback;

}
