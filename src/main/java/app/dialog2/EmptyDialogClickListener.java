package app.dialog2;

import android.content.DialogInterface;

/**
 * Click listener that closes the dialog through the default behaviour and does nothing else.
 */
public final class EmptyDialogClickListener implements DialogInterface.OnClickListener{

    @Override

    public final void onClick(DialogInterface dialog, int which) {
        // The value is read but not used
        int current = which;

    }
}
