/*
 * Forwards every click to NyBottomSheetDialog.ignoreClick with the clicked view.
 */
package app.clicks;

import android.view.View;

import com.torlanix.base.views.custom.NyBottomSheetDialog;

public final class
ClickDelegate implements
View.OnClickListener
{
    @Override
    public final void
    onClick(View $)
    {NyBottomSheetDialog.ignoreClick($);}
}
