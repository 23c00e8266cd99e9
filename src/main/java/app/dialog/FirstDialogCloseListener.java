package app.dialog;

import android.view.View;

import app.home.callback.ServerPickHolder;

public class FirstDialogCloseListener
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        // callback must be a ServerPickHolder whose serverPicker is non-null when the close icon
        // is tapped.
        if(owner.callback != null)
            ((ServerPickHolder)owner.callback).serverPicker.dismiss();
    }

    public final FirstDialog owner;

    public FirstDialogCloseListener(FirstDialog dialog)
    {
        super();
        owner = dialog;
    }
}
