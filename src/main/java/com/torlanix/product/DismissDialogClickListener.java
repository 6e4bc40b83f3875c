package com.torlanix.product;

import android.content.DialogInterface;

/**
 * Dialog listener with no action of its own.
 */
public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // No action besides the dialog's own dismissal.
    }
}
