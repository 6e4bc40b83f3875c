/*
 * Handles a remove request for one card by choosing between two confirmation popups. When the
 * Remove operation info has isPointsTransfer set to true and the card allows point transfer, it
 * shows UnbindAndTransferPointMemberCardPopup. That popup receives the point balance and the
 * selected card's code and title. Otherwise it shows a plain NormalCustomPopup whose confirm
 * button runs UnbindCardConfirmAction.
 */
package brivanor.cardmanager.handlers

import android.os.Bundle
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.brivanor.v3.cardmanager.MemberCardItemWrapper
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup
import app.resource.ids.StringRes
import java.math.BigDecimal

class RemoveCardAction(
    private val fragment: MemberCardManagerFragment,
    private val card: MemberCardItemWrapper
) : (MembershipCardOperationSettings.OperationSetting) -> Unit {

    operator override fun invoke(setting: MembershipCardOperationSettings.OperationSetting) {
        // Any of these skips the transfer popup: missing operation info, a null isPointsTransfer,
        // or a card whose canTransferPoint is false.
        val shouldSkipTransfer = fragment.viewModel
            .getOperationInfo(MembershipCardOperationType.Remove)
            ?.isPointsTransfer != true || !card.canTransferPoint

        if (shouldSkipTransfer == false) {
            val sourceCard = fragment.viewModel.getSelectedCard()
            // A null point balance is sent as zero, and a missing selected card gives empty code
            // and title strings.
            val point = card.point ?: BigDecimal.ZERO
            val onlineCardCode = sourceCard?.code ?: ""
            val onlineCardTitle = sourceCard?.title ?: ""

            val transferPopup = UnbindAndTransferPointMemberCardPopup()
                .apply {
                    // Each handler is given this popup instance together with the fragment and the
                    // card being removed.
                    onCancelCallback = CardUnbindConfirmHandler(
                        fragment = fragment,
                        card = card,
                        popup = this
                    )
                    onUnbindCallback = CardTransferConfirmHandler(
                        fragment = fragment,
                        card = card,
                        popup = this
                    )
                }.also {
                    // The three values travel as fragment arguments under the keys arg_point,
                    // arg_card_code and arg_card_title.
                    it.arguments = Bundle().apply {
                        putSerializable(
                            "arg_point",
                            point
                        )
                        putString(
                            "arg_card_code",
                            onlineCardCode
                        )
                        putString(
                            "arg_card_title",
                            onlineCardTitle
                        )
                    }
                }
            transferPopup.show(
                fragment.parentFragmentManager,
                "UnbindAndTransferPointMemberCardPopup"
            )
        } else {
            NormalCustomPopup.Factory.newInstance(
                title = fragment.requireContext().getString(StringRes.member_card_manager_unbind_popup_title),
                positiveBtnText = fragment.requireContext().getString(StringRes.member_card_manager_unbind_popup_confirm_text)
            ).also {
                // Cancel only dismisses the popup, while confirm goes through
                // UnbindCardConfirmAction, which starts the unbind and then dismisses.
                it.onNegativeClick = DismissNormalPopupAction(popup = it)
                it.onPositiveClick = UnbindCardConfirmAction(fragment, card, it)
            }.show(
                fragment.parentFragmentManager,
                "NormalCustomDialog"
            )
        }
    }
}
