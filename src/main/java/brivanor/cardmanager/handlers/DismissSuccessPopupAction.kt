/*
 * Closes a success popup after asking the fragment's view model to reload cards. The reload
 * request is made before the popup is dismissed, since reloadCards is called first.
 */
package brivanor.cardmanager.handlers

import com.torlanix.brivanor.v3.cardmanager.CardManagerViewModel
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup

class DismissSuccessPopupAction(
    private val fragment: MemberCardManagerFragment,
    private val popup: MemberCardOperationSuccessPopup,
) : () -> Unit {

    operator override fun invoke() {
        fragment.viewModel.reloadCards()
        popup.dismiss()
    }
}
