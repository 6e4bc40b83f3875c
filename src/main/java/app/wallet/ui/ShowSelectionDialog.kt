/*
 * A callable that turns card-switch dialog data into a configured CardSwitchBottomSheetFragment,
 * shows it, and then resets the stored value view model's dialog state. The title and the
 * index-change handler depend on the pay type, while the selected index and the card list come
 * straight from the data.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardSwitchBottomSheetFragment
import com.garravio.sdk.wallet.StoredValueFragment
import com.garravio.sdk.wallet.StoredValueViewModel
import com.garravio.sdk.wallet.data.paytype.PayType

class ShowSelectionDialog(
    private val fragment: StoredValueFragment
) : (CardSwitchDialogData?) -> Unit {
    override fun invoke(dialogData: CardSwitchDialogData?) {
        // With null data nothing is shown and resetDialogs is not called.
        dialogData?.run {
            CardSwitchBottomSheetFragment().apply {
                // For any pay type other than CreditCard or StoredValue, the sheet is still shown,
                // but without a title, cards or a handler.
                when (this@run.type) {
                    PayType.CreditCard -> {
                        dialogTitle =
                            fragment.getString(StringResources.stored_value_select_credit_card)
                        selectedIndex = this@run.currentIndex
                        cards = this@run.list
                        onCardIndexChanged = SetCountLambda(fragment)
                    }

                    PayType.StoredValue -> {
                        dialogTitle =
                            fragment.getString(StringResources.stored_value_select_card)
                        selectedIndex = this@run.currentIndex
                        cards = this@run.list
                        onCardIndexChanged = IntStateUpdater(fragment)
                    }

                    else -> {}
                }
            }.apply {
                // The sheet is shown on the activity's fragment manager under the tag
                // "card.switch".
                showDialogSafely(
                    fragment.requireActivity().supportFragmentManager, "card.switch"
                )
            }

            (fragment.viewModel.value as StoredValueViewModel).resetDialogs()
        }
    }
}
