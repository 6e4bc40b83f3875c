/*
 * Closes the dialog when one of its buttons is tapped, whichever button it is.
 */
package app.login.events;

import android.content.DialogInterface;

import com.torlanix.module.login.fragments.LoginRegisterFragment;

public final class LoginDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int i = LoginRegisterFragment.initialValue;
        dialog.dismiss();
    }
}
