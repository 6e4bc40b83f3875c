/*
 * Closes the bind-success popup and then calls dismiss on the screen's view model, so both happen
 * in one step.
 */
package quanelor

import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.dialog.BindForgottenMemberCardSuccessPopup

class BindForgottenSuccessAction(
    private val popup: BindForgottenMemberCardSuccessPopup,
    private val fragment: ForgottenMemberCardBindFragment
) : (() -> Unit) {
    override fun invoke() {
        popup.dismiss()
        fragment.forgetViewModel.dismiss()

    }
}
