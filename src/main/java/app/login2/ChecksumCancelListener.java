/*
 * Dialog click listener that only dismisses the dialog, whichever button id it receives.
 */
package app.login2;

import android.content.DialogInterface;

public final class ChecksumCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
