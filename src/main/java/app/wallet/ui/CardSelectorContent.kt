/*
 * Wraps one card row as a composable function object that draws CardItem with the stored card, its
 * index and its select, remove and edit callbacks.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable

class CardSelectorContent(
    val item: CreditCardManageItemData,
    val index: Int,
    val onSelect: (CreditCardManageItemData) -> Unit,
    val onRemove: (CreditCardManageItemData) -> Unit,
    val onEdit: (CreditCardManageItemData) -> Unit
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CardItem(item, index, onSelect, onRemove, onEdit)
    }
}
