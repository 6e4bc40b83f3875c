/*
 * Handles a remove request for one card by building its confirm action and handing that action to
 * the view model.
 */
package brivanor.cardmanager.handlers

import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.brivanor.v3.cardmanager.MemberCardItemWrapper
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment

class CardRemoveHandler(
    private val fragment: MemberCardManagerFragment,
) : (MemberCardItemWrapper) -> Unit {
    override fun invoke(wrapper: MemberCardItemWrapper) {
        val confirmAction = RemoveCardAction(fragment, wrapper)
        // The action is passed, not run; validateAndRun receives it together with the Remove
        // operation type.
        fragment.viewModel.validateAndRun(MembershipCardOperationType.Remove, confirmAction)
    }
}
