/*
 * Handles the No button of a DisconnectDialog by dismissing the dialog held in its callback,
 * without stopping anything else.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import app.home.callback.HomeCallbackHolder;

public class DisconnectCancelListener
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        if(owner.callback != null)
        {
            // The callback must be a HomeCallbackHolder, or this cast throws ClassCastException.
            Dialog dialog = ((HomeCallbackHolder)owner.callback).dialog;
            if(dialog != null)
                dialog.dismiss();
        }
    }

    public final DisconnectDialog owner;

    public DisconnectCancelListener(DisconnectDialog dialog)
    {
        super();
        owner = dialog;
    }
}
