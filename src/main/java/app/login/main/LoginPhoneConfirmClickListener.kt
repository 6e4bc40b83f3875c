package app.login.main

import android.content.DialogInterface
import app.config2.RefereeStore
import auth.flow.LoginFlowType

/**
 * Confirms the "coupon binding empty" notice; the login then continues with the same flow and
 * record.
 */
class LoginPhoneConfirmClickListener(
    private val view: LoginMainView,
    private val loginStatus: LoginFlowType?,
    private val data: RefereeStore?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        view.continueLogin(loginStatus, data)
    }
}
