/*
 * Wraps a dialog button listener so that a click first posts TRUE to
 * RestrictedProductDialogHelper.isRestrictedLiveData, then forwards to the wrapped listener if one
 * was given.
 */
package com.torlanix.product;

import android.content.DialogInterface;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    public final DialogInterface.OnClickListener confirmListener;

    public ConfirmDialogClickListener(DialogInterface.OnClickListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // postValue hands the value to the main thread later, so observers see it after this click
        // returns.
        RestrictedProductDialogHelper.isRestrictedLiveData.postValue(Boolean.TRUE);
        DialogInterface.OnClickListener listener = this.confirmListener;
        // A null listener is allowed; the flag is still posted.
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }
}
