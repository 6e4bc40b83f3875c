/*
 * Dialog click listener that only dismisses the dialog, whichever button triggered it.
 */
package app.login.main;

import android.content.DialogInterface;

public final class LoginFailedLearnMoreClickListener implements DialogInterface.OnClickListener {
    public LoginFailedLearnMoreClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
