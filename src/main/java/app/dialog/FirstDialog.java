/*
 * Builds a dialog from dialog_fist with two option buttons and a close icon, each wired to a
 * listener that reads callback. Touches outside the dialog do not cancel it. The optional message
 * becomes the title. Dialog.show runs onCreate on the first display, and this show runs
 * updateTitle again afterwards, so a message set later appears on the next show.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanriza.rocketvpn.free.vpn.R;

public class FirstDialog extends Dialog
{
    public interface FirstDialogCallback
    {
    }


    /**
     * Title text; null or empty hides the title view.
     */
    public String message;
    public FirstDialog(Context context)
    {
        super(context, R.style.CustomDialog);
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_fist);
        setCanceledOnTouchOutside(false);
        mUseFreeButton = findViewById(R.id.btn_usefree);
        mWatchAdButton = findViewById(R.id.btn_watchad);
        mTvTitle = findViewById(R.id.tv_title);
        mBtClose = findViewById(R.id.iv_close);
        updateTitle();
        mUseFreeButton.setOnClickListener(new FirstDialogUseFreeListener(this));
        mWatchAdButton.setOnClickListener(new FirstDialogWatchAdListener(this));
        mBtClose.setOnClickListener(new FirstDialogCloseListener(this));
    }

    public void show()
    {
        super.show();
        updateTitle();
    }

    /**
     * A non-empty message is set as the title and made VISIBLE. A null or empty one sets the title
     * GONE, so it takes no space and its old text stays hidden.
     */
    public final void updateTitle()
    {
        if(!TextUtils.isEmpty(message))
        {
            mTvTitle.setText(message);
            mTvTitle.setVisibility(View.VISIBLE);
            return;
        } else
        {
            mTvTitle.setVisibility(View.GONE);
            return;
        }
    }

    /**
     * Every button listener casts this to FirstDialogHolder.
     */
    public FirstDialogCallback callback;

    public ImageView mBtClose;
    public LinearLayout mUseFreeButton;
    public LinearLayout mWatchAdButton;
    public TextView mTvTitle;
}
