package app.login.main

import android.content.DialogInterface
import app.config2.RefereeStore
import auth.flow.LoginFlowType

/**
 * Closes the login result message and then goes on with the after-login steps for the same flow
 * and record.
 */
class SwitchDialogClickListener(
    private val view: LoginMainView,
    private val loginStatus: LoginFlowType?,
    private val data: RefereeStore?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        view.continueLogin(loginStatus, data)
    }
}
