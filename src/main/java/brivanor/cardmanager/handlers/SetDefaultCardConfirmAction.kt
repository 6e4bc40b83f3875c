/*
 * Serves as the callback that SetDefaultCardAction passes to validateAndRun. It launches
 * setDefaultMemberCard with the card's code.
 */
package brivanor.cardmanager.handlers

import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.brivanor.v3.cardmanager.MemberCardItemWrapper
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import kotlinx.coroutines.launch

class SetDefaultCardConfirmAction(
    private val fragment: MemberCardManagerFragment,
    private val card: MemberCardItemWrapper
) : (MembershipCardOperationSettings.OperationSetting) -> Unit {

    override operator fun invoke(setting: MembershipCardOperationSettings.OperationSetting) {
        // Launching in viewModelScope ties the request to the view model's lifetime rather than
        // the fragment view's.
        fragment.viewModel.viewModelScope.launch {
            fragment.viewModel.setDefaultMemberCard(card.code)
        }
    }
}
