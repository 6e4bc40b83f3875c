/*
 * Reacts to a bind-success event by building a success popup whose message combines the newly
 * bound card's points with the currently selected card's title and code. It then wires the popup's
 * two buttons: the secondary one runs a transfer confirmation that gets both cards and the dialog,
 * and the primary one only dismisses the popup.
 */
package brivanor.cardmanager.handlers

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup
import app.image.NumberFormatUtils
import java.math.BigDecimal
import app.startup3.AppStrings

class BindCardSuccessHandler(
    private val fragment: MemberCardManagerFragment,
) : (ShowBindSuccessPopupEvent) -> Unit {
    override operator fun invoke(event: ShowBindSuccessPopupEvent) {
        val lastBoundCard = event.lastBoundCard
        val defaultCard = fragment.viewModel.getSelectedCard()

        val title = fragment.requireContext()
            .getString(AppStrings.member_card_manager_bind_card_success_popup_title)
        val message = fragment.requireContext().getString(
            AppStrings.member_card_manager_bind_card_success_popup_message,
            NumberFormatUtils.formatDecimal(lastBoundCard.point ?: BigDecimal.ZERO),
            defaultCard?.title ?: "",
            defaultCard?.code,
            defaultCard?.title ?: "",
        )

        val dialog = MemberCardOperationSuccessPopup.Factory.newInstance(title, message)
        val confirmAction = CardTransferConfirmAction(fragment, lastBoundCard, defaultCard, dialog)
        val dismissAction = DismissOperationSuccessPopupAction(dialog)
        dialog.onSecondaryClick = confirmAction
        dialog.onPrimaryClick = dismissAction
        dialog.show(fragment.parentFragmentManager, "MemberCardOperationSuccessPopup")
    }
}
