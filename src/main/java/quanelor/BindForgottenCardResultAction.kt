/*
 * Closes an error popup on the forgotten-card bind screen. If the error state asks to go back, it
 * also calls dismiss on the screen's view model.
 */
package quanelor

import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class BindForgottenCardResultAction(
    private val state: ShowErrorMessage,
    private val popup: NormalCustomPopup,
    private val fragment: ForgottenMemberCardBindFragment
) : (() -> Unit) {
    override fun invoke() {
        if (state.shouldGoBack) {
            popup.dismiss()
            fragment.forgetViewModel.dismiss()
        } else {
            popup.dismiss()
        }
    }
}
