package brivanor.cardmanager.handlers

import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup

/**
 * Closes the given success popup and does nothing else.
 */
class DismissOperationSuccessPopupAction(
    private val popup: MemberCardOperationSuccessPopup
) : () -> Unit {

    override operator fun invoke() {
        popup.dismiss()
    }
}
