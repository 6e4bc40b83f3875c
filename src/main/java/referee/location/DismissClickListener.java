/*
 * Dialog click handler with an empty body; a click does nothing beyond the dialog's own handling.
 */
package referee.location;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
