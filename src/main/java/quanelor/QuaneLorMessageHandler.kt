/*
 * Shows an error from the forgotten-card bind flow in a popup with a single action.
 */
package quanelor

import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import app.promotion.StringRes2

class QuaneLorMessageHandler(
    private val fragment: ForgottenMemberCardBindFragment
) : (ShowErrorMessage?) -> Unit {
    override fun invoke(errorMsg: ShowErrorMessage?) {
        // Falls back to the system-busy text when the error carries no message.
        val message = errorMsg!!.message ?: fragment.requireContext().getString(StringRes2.alert_system_busy)
        val popup = NormalCustomPopup.Factory.newInstance(message = message)
        popup.onNegativeClick = null
        // The positive action gets the error, the popup and the fragment to decide what follows.
        popup.onPositiveClick = BindForgottenCardResultAction(errorMsg, popup, fragment)
        popup.show(fragment.parentFragmentManager, "NormalCustomDialog")
    }
}
