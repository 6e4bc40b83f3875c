/*
 * Action that only dismisses the bind-success popup it was built with.
 */
package quanelor

import com.torlanix.brivanor.v3.dialog.BindForgottenMemberCardSuccessPopup

class DismissBindSuccessPopupAction(
    private val popup: BindForgottenMemberCardSuccessPopup,
) : (() -> Unit) {
    override fun invoke() {
        popup.dismiss()
    }
}
