/*
 * After a set-default-card success event, shows a short confirmation toast and then has the
 * fragment's view model reload its cards.
 */
package brivanor.cardmanager.handlers

import android.widget.Toast
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import app.startup3.AppStrings

class SetDefaultCardSuccessHandler(
    private val fragment: MemberCardManagerFragment,
) : (CardPointTransferStability) -> Unit {
    override operator fun invoke(stability: CardPointTransferStability) {
        Toast.makeText(
            fragment.requireContext(),
            fragment.requireContext().getString(AppStrings.member_card_manager_set_default_card_success),
            Toast.LENGTH_SHORT,
        ).show()

        val viewModel = fragment.viewModel

        // The event's content is not read; only its arrival triggers the toast and the reload.
        viewModel.reloadCards()
    }
}
