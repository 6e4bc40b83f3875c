/*
 * Closes the dialog on any button press, so it can serve as a close action that has no further
 * effect.
 */
package app.login.password;

import android.content.DialogInterface;

import com.torlanix.module.login.password.LoginPasswordFragment;

public final class PasswordCloseListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int button) {
        int dialogCount = LoginPasswordFragment.initMarker;
        dialogInterface.dismiss();
    }
}
