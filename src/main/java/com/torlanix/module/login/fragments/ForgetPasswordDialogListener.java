/*
 * Dialog button listener with an empty onClick, given to the forgot-password message dialog.
 */
package com.torlanix.module.login.fragments;

import android.content.DialogInterface;

public final class ForgetPasswordDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
