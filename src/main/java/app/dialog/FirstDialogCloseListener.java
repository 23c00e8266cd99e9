package app.dialog;

import android.view.View;

import app.home.callback.FirstDialogHolder;

public class FirstDialogCloseListener
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        // callback must be a FirstDialogHolder whose dialog is non-null when the close icon
        // is tapped.
        if(owner.callback != null)
            ((FirstDialogHolder)owner.callback).dialog.dismiss();
    }

    public final FirstDialog owner;

    public FirstDialogCloseListener(FirstDialog dialog)
    {
        super();
        owner = dialog;
    }
}
