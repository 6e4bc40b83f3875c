/*
 * Dialog button listener whose action code is fixed at construction: code 1 dismisses the dialog,
 * while code 0 and every other code leave it open.
 */
package app.cms.adapter;

import android.content.DialogInterface;

import com.torlanix.cms.views.CmsPickerView;
import com.torlanix.module.login.password.LoginPasswordFragment;
import com.torlanix.module.shoppingcart.ui.globalpayready.GlobalPayReadyFragment;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {

    public final int buttonAction;

    public DialogButtonClickListener(int buttonAction) {
        this.buttonAction = buttonAction;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The static reads below only touch the classes; their values are unused.
        switch (buttonAction) {
            case 0: {
                int marker = CmsPickerView.initMarker;
                break;
            }
            case 1: {
                int marker = LoginPasswordFragment.initMarker;
                // Only this branch closes the dialog explicitly.
                dialog.dismiss();
                break;
            }
            // Every code other than 0 and 1, including negative ones, lands here.
            default: {
                int marker = GlobalPayReadyFragment.initMarker;
                break;
            }
        }
    }
}
