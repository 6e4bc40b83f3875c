/*
 * Dialog button listener with an empty onClick, used for the alert showing the server's return
 * message.
 */
package com.torlanix.module.login.fragments;

import android.content.DialogInterface;

public final class ReturnMessageDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
