/*
 * Shows a loading dialog that the back key cannot cancel, with a transparent window, a white
 * AVLoadingIndicatorView and a text line. The text is read from message once, in onCreate, so
 * changing message after the first show does not update the view. show and dismiss also animate
 * the indicator in and out.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.lanriza.rocketvpn.free.vpn.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingDialog extends Dialog
{

    public LoadingDialog(Context context, String message)
    {
        super(context);
        this.message = message;
        AnimationUtils.loadAnimation(context, R.anim.loading_dialog);
        setCancelable(false);
    }

    /**
     * loadingView stays null until onCreate runs on the first show, so dismissing a dialog that
     * was never shown skips the indicator.
     */
    public void dismiss()
    {
        super.dismiss();
        if(loadingView != null)
            loadingView.smoothToHide();
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.layout_loading);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressView = findViewById(R.id.tv_progress);
        loadingView = findViewById(R.id.avi);
        loadingView.setIndicatorColor(Color.parseColor("#FFFFFF"));
        progressView.setText(message);
    }

    public void show()
    {
        super.show();
        if(loadingView != null)
            loadingView.smoothToShow();
    }

    public String message;
    public TextView progressView;
    public AVLoadingIndicatorView loadingView;
}
