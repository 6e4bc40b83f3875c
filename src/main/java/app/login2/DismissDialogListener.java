/*
 * Click listener that closes the dialog it is set on, whichever button fired.
 */
package app.login2;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
