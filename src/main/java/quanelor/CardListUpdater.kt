/*
 * Fills the bind screen's card adapter with the forgotten cards from a result.
 */
package quanelor

import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardsResult

internal class CardListUpdater(
    private val fragment: ForgottenMemberCardBindFragment
) : (ForgottenMemberCardsResult) -> Unit {
    override fun invoke(forgottenMemberCardsResult: ForgottenMemberCardsResult) {
        // A null list leaves the adapter untouched; an empty list clears it.
        forgottenMemberCardsResult.list?.let {
            fragment.adapter.cards = it
            // The whole list is swapped, so every row is rebound.
            fragment.adapter.notifyDataSetChanged()
        }
    }
}
