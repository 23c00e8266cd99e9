/*
 * Forwards a cancel tap to the owning VipDialog's callback, ignoring it when no callback is set.
 */
package app.dialog;

import android.view.View;

public class VipDialogCancelListener
    implements android.view.View.OnClickListener
{

    public VipDialogCancelListener(VipDialog dialog)
    {
        super();
        owner = dialog;
    }

    public void onClick(View view)
    {
        if(owner.callback != null)
            owner.callback.onCancelClick();
    }

    public final VipDialog owner;
}
