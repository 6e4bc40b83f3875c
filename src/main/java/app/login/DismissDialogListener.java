/*
 * Dialog button listener whose action depends on the kind fixed at construction: kind 0 dismisses
 * the clicked dialog, and every other kind does nothing.
 */
package app.login;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissDialogListener(int kind) {
        this.kind = kind;
    }
    @Override public void onClick(DialogInterface dialog, int which) {
        switch(this.kind) {
            case 0: {
                dialog.dismiss();
            }
            default:
                break;
        }
    }
}
