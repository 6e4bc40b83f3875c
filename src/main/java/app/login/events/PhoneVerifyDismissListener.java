/*
 * Button listener for a dialog: it reads a static value of the phone verify fragment and takes no
 * other action.
 */
package app.login.events;

import android.content.DialogInterface;

import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment;

public final class PhoneVerifyDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int i = LoginThirdPartyPhoneVerifyFragment.initialValue;
    }
}
