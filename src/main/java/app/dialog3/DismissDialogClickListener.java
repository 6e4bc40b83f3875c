/*
 * Closes the dialog whose button was tapped, whichever button it was; the which argument is
 * ignored.
 */
package app.dialog3;

import android.content.DialogInterface;

final public class DismissDialogClickListener
implements DialogInterface.OnClickListener
{

    @Override
    public void onClick(final DialogInterface di, final int which)
    {
        final DialogInterface d = di;
        {
            d.dismiss();
        }

    }
}
