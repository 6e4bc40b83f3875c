/*
 * Builds and shows the point transfer bottom sheet for one source card. Target choices are the
 * adapter's Normal cards other than the source card, each mapped to a transfer item. The sheet
 * also gets the card's point balance, falling back to zero, and the selected card's title and
 * code. Its choice callback is TransferPointConfirmAction.
 */
package brivanor.cardmanager.handlers

import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.brivanor.v3.cardmanager.CardManagerAdapter
import com.torlanix.brivanor.v3.cardmanager.MemberCardItemWrapper
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.cardmanager.pointtransfer.CardPointTransferBottomSheet
import java.math.BigDecimal
import app.cardpoint.CardPointTransferItemWrapper as CardItemWrapper

class TransferPointSheetAction(
    private val fragment: MemberCardManagerFragment,
    private val card: MemberCardItemWrapper,
) : (MembershipCardOperationSettings.OperationSetting) -> Unit {

    operator override fun invoke(setting: MembershipCardOperationSettings.OperationSetting) {
        val sourceCard = fragment.viewModel.getSelectedCard()

        // Filtering runs before mapIndexed, so index 0 is the first remaining target and the only
        // one marked selected. For example, with Normal cards A, B and C and B as the source, A is
        // selected and C is not. An empty result leaves nothing selected.
        val targetCards = (fragment.adapter as CardManagerAdapter)
            .cards
            .filter { it.itemType == CardManagerAdapter.CardViewType.Normal }
            .filter { it.code != card.code }
            .mapIndexed { index, toWrapper ->
                CardItemWrapper(
                    code = toWrapper.code,
                    title = toWrapper.title,
                    cardImageUrl = toWrapper.cardImageUrl,
                    isSelected = index == 0
                )
            }

        val transferPoint = card.point ?: BigDecimal.ZERO
        val onlineCardName = sourceCard?.title ?: ""
        val onlineCardCode = sourceCard?.code ?: ""
        val bottomSheet = CardPointTransferBottomSheet.newInstance(
            targetCards,
            transferPoint,
            onlineCardName,
            onlineCardCode
        )

        bottomSheet.onCardChosen = TransferPointConfirmAction(fragment, card, bottomSheet)
        bottomSheet.show(
            fragment.requireActivity().supportFragmentManager,
            "CardPointTransferBottomSheet"
        )
    }
}
