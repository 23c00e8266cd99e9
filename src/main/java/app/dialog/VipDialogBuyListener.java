/*
 * Forwards a buy tap to the owning VipDialog's callback, ignoring it when no callback is set.
 */
package app.dialog;

import android.view.View;

public class VipDialogBuyListener
    implements android.view.View.OnClickListener
{

    public VipDialogBuyListener(VipDialog dialog)
    {
        super();
        owner = dialog;
    }

    public void onClick(View view)
    {
        if(owner.callback != null)
            owner.callback.onBuyClick();
    }

    public final VipDialog owner;
}
