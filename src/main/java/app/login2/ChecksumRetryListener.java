/*
 * Dismisses the dialog on click and does nothing else; the button id is ignored.
 */
package app.login2;

import android.content.DialogInterface;

public final class ChecksumRetryListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
