/*
 * Starts a point transfer from a chosen card. The view model validates the TransferPoint operation
 * and receives TransferPointSheetAction, which builds the transfer sheet for that card when
 * invoked.
 */
package brivanor.cardmanager.handlers

import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.brivanor.v3.cardmanager.CardManagerViewModel
import com.torlanix.brivanor.v3.cardmanager.MemberCardItemWrapper
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment

class TransferPointAction(
    private val fragment: MemberCardManagerFragment,
) : (MemberCardItemWrapper) -> Unit {

    operator override fun invoke(card: MemberCardItemWrapper) {
        fragment.viewModel.validateAndRun(
            MembershipCardOperationType.TransferPoint,
            TransferPointSheetAction(fragment, card)
        )
    }

}
