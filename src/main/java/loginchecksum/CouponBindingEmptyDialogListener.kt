package loginchecksum

import android.content.DialogInterface
import app.config2.RefereeStore
import auth.flow.LoginFlowType
import com.torlanix.module.login.checksum.LoginChecksumFragment

/**
 * OK button of the notice that no coupon could be bound: the login flow the presenter held back
 * for this notice goes on once the user has read it.
 */
class CouponBindingEmptyDialogListener(
    private val fragment: LoginChecksumFragment,
    private val flowType: LoginFlowType,
    private val refereeStore: RefereeStore?,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.loginHelper?.goToFlow(refereeStore, flowType, fragment.analyticsSessionId)
    }
}
