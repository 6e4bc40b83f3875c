/*
 * Wraps each card code it receives in a StoredValueWallet and posts it on the view model's refresh
 * events.
 */
package brivanor.cardmanager.handlers

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment

class CardCodePostHandler(
    private val fragment: MemberCardManagerFragment,
) : (String) -> Unit {
    override fun invoke(cardCode: String) {
        fragment.viewModel.refreshEvents.postValue(StoredValueWallet(cardCode = cardCode))
    }
}
