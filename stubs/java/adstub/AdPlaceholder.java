package adstub;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shared by the ad SDK stand-ins: what they show in place of an ad, the word "Ad" on plain grey, inline or
 * full screen.
 */
public final class AdPlaceholder {

    public static TextView view(Context context) {
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.LTGRAY);
        return ad;
    }

    /** Shows the placeholder full screen; onDismiss (may be null) runs when the user closes it. */
    public static void showFullScreen(Context context, DialogInterface.OnDismissListener onDismiss) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view(context));
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
    }
}
