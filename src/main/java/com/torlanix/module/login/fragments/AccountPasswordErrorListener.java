/*
 * Dialog button listener with an empty onClick, given to the account/password error dialog.
 */
package com.torlanix.module.login.fragments;

import android.content.DialogInterface;

public final class AccountPasswordErrorListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
