package app.login.main;

import android.content.DialogInterface;

public final class DismissDialogClickListenerAlt implements DialogInterface.OnClickListener {
    public DismissDialogClickListenerAlt() {
    }

    /**
     * Dismisses the source dialog for any button; `which` is ignored.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
