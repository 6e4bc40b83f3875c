/*
 * The work is launched in viewModelScope, so it is tied to the view model rather than the popup.
 * Dismissing the popup right afterwards does not cancel or wait for the transfer.
 */
package brivanor.cardmanager.handlers

import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.v3.cardmanager.MemberCardItemWrapper
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup
import kotlinx.coroutines.launch

/**
 * Confirms the popup action for one card, then starts the transfer-and-unbind coroutine for it.
 */
class CardTransferConfirmHandler(
    private val fragment: MemberCardManagerFragment,
    private val card: MemberCardItemWrapper,
    private val popup: UnbindAndTransferPointMemberCardPopup,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.apply {
            viewModelScope.launch {
                UnbindAndTransferCoroutine(false, fragment.viewModel, card).run()
            }
        }

        // Runs right after launch and before the coroutine finishes, because launch returns
        // without suspending.
        popup.dismiss()
    }
}
