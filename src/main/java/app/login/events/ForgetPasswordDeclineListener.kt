/*
 * Dialog click handler that flushes the tracker of the token manager held on
 * AbstractLoginFragment, then closes the dialog, whatever button was pressed.
 */
package app.login.events

import android.content.DialogInterface
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment

internal class ForgetPasswordDeclineListener(
    private val fragment: LoginThirdPartyPhoneVerifyFragment,
) : DialogInterface.OnClickListener {

    override fun onClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        AbstractLoginFragment.tokenManager.flushTracker()
        dialog.dismiss()
    }
}
