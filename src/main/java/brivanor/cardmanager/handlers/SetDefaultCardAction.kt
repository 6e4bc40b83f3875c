/*
 * Starts a set-default request for a chosen card. The view model validates the SetDefaultCard
 * operation and is handed SetDefaultCardConfirmAction, which carries the fragment and the card for
 * the next step.
 */
package brivanor.cardmanager.handlers

import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.brivanor.v3.cardmanager.CardManagerViewModel
import com.torlanix.brivanor.v3.cardmanager.MemberCardItemWrapper
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment

class SetDefaultCardAction(
    private val fragment: MemberCardManagerFragment,
) : (MemberCardItemWrapper) -> Unit {

    operator override fun invoke(card: MemberCardItemWrapper) {
        fragment.viewModel.validateAndRun(
            MembershipCardOperationType.SetDefaultCard,
            SetDefaultCardConfirmAction(fragment, card)
        )
    }
}
