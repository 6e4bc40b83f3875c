package app.login2

import android.content.DialogInterface
import app.config2.RefereeStore
import auth.flow.LoginFlowType
import com.torlanix.module.login.checksum.LoginChecksumFragment

/**
 * Dismiss listener of the coupon-binding success dialog: however the dialog is closed, the login
 * flow held back for it starts.
 */
class AfterLoginDismissListener(
    private val fragment: LoginChecksumFragment,
    private val flowType: LoginFlowType,
    private val refereeStore: RefereeStore?,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        fragment.loginHelper?.goToFlow(refereeStore, flowType, fragment.analyticsSessionId)
    }
}
