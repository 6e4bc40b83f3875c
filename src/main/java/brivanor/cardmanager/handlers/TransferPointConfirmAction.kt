/*
 * Called with the target code picked in the transfer sheet. It launches transferPoint from this
 * card's code to that target, then closes the sheet.
 */
package brivanor.cardmanager.handlers

import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.v3.cardmanager.MemberCardItemWrapper
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.cardmanager.pointtransfer.CardPointTransferBottomSheet
import kotlinx.coroutines.launch

class TransferPointConfirmAction(
    private val fragment: MemberCardManagerFragment,
    private val card: MemberCardItemWrapper,
    private val sheet: CardPointTransferBottomSheet
) : (String) -> Unit {

    override operator fun invoke(targetCardCode: String) {
        fragment.viewModel.viewModelScope.launch {
            fragment.viewModel.transferPoint(card.code, targetCardCode)
        }
        // Dismissal does not wait for the transfer, because launch returns before the suspend call
        // completes.
        sheet.dismiss()
    }
}
