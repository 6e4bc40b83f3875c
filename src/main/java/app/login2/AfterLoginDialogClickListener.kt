package app.login2

import android.content.DialogInterface
import app.config2.RefereeStore
import auth.flow.LoginFlowType
import com.torlanix.module.login.checksum.LoginChecksumFragment

/**
 * OK button of the message shown after a confirmed verification code (ChecksumView.submitChecksum)
 * and of the notice that no coupon could be bound (CouponBindingEmptyDialogListener):
 * the login flow starts once the message is closed.
 */
class AfterLoginDialogClickListener(
    private val fragment: LoginChecksumFragment,
    private val flowType: LoginFlowType,
    private val refereeStore: RefereeStore?,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.loginHelper?.goToFlow(refereeStore, flowType, fragment.analyticsSessionId)
    }
}
