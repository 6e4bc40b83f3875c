package brivanor.cardmanager.handlers

import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.v3.cardmanager.MemberCardItemWrapper
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup
import kotlinx.coroutines.launch

/**
 * Bind-success popup action: moves the points of the card just bound to the default card, then
 * closes the popup. Without a default card only the popup closes.
 */
class CardTransferConfirmAction(
    private val fragment: MemberCardManagerFragment,
    private val boundCard: MemberCardItemWrapper,
    private val defaultCard: MemberCardItemWrapper?,
    private val popup: MemberCardOperationSuccessPopup,
) : () -> Unit {

    override operator fun invoke() {
        if (defaultCard != null) {
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch {
                viewModel.transferPoint(boundCard.code, defaultCard.code)
            }
        }
        // Dismissal does not wait for the transfer result.
        popup.dismiss()
    }
}
