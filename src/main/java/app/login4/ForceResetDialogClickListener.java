/*
 * Dialog button listener for the force-reset flow whose behaviour is chosen by the integer given
 * at construction, not by which button the dialog reports.
 */
package app.login4;

import android.content.DialogInterface;

import com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment;
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment;

public final class ForceResetDialogClickListener implements DialogInterface.OnClickListener {
    public final int which;

    public ForceResetDialogClickListener(int which) {
        this.which = which;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only value 0 dismisses the dialog; any other value returns without dismissing it.
        switch (this.which) {
            case 0:
                {
                    int cancelState = ForceResetPasswordFragment.STATE_DIALOG_CANCEL;
                    dialog.dismiss();
                    return;
                }
            default:
                {
                    int defaultIndex = MultiLayerNavigationFragment.DEFAULT_INDEX;
                    return;
                }
        }
    }
}
