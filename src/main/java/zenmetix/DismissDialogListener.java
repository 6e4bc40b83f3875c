/*
 * Dialog button handler that only dismisses the dialog, whichever button was clicked.
 */
package zenmetix;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
