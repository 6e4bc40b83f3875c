/*
 * Confirms an unbind from the plain popup. It launches unbindMemberCard for the card in the view
 * model's scope and dismisses the popup right away, without waiting for the unbind to finish.
 */
package brivanor.cardmanager.handlers

import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.v3.cardmanager.MemberCardItemWrapper
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import kotlinx.coroutines.launch

class UnbindCardConfirmAction(
    private val fragment: MemberCardManagerFragment,
    private val card: MemberCardItemWrapper,
    private val popup: NormalCustomPopup
) : () -> Unit {

    override operator fun invoke() {
        fragment.viewModel.viewModelScope.launch {
            fragment.viewModel.unbindMemberCard(card)
        }

        popup.dismiss()
    }

}
