/*
 * On the watch-ad button, dismisses the holder's dialog and then starts EvenMoreActivity from the
 * holder's activity.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.home.callback.FirstDialogHolder;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.EvenMoreActivity;

public class FirstDialogWatchAdListener
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        if(owner.callback != null)
        {
            // callback must be a FirstDialogHolder. A null dialog means no dismissal and no
            // EvenMoreActivity launch.
            Dialog dialog = ((FirstDialogHolder)owner.callback).dialog;
            if(dialog != null)
            {
                // The application context only names the package for the Intent. Starting from the
                // activity keeps the new screen in the current task, so no NEW_TASK flag is
                // needed.
                dialog.dismiss();
                ((FirstDialogHolder)owner.callback).activity.startActivity(new Intent(((FirstDialogHolder)owner.callback).activity.getApplicationContext(), EvenMoreActivity.class));
            }
        }
    }

    public final FirstDialog owner;

    public FirstDialogWatchAdListener(FirstDialog dialog)
    {
        super();
        owner = dialog;
    }
}
