/*
 * Supplies a lazy list item lambda that draws items[index] as a CardItem in the theme's primary
 * color. A card tap goes to onSelect, an instalment tap to onEdit and removal to onRemove; an
 * index outside items throws.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** ─── LazyList item renderer ─────────────────────────────────────────── */

class LazyListItemRenderer(
    private val items: List<CreditCardManageItemData>,
    private val state: WalletThemeColor,
    private val onSelect: (CreditCardManageItemData) -> Unit,
    private val onEdit: (CreditCardManageItemData) -> Unit,
    private val onRemove: (CreditCardManageItemData) -> Unit
) {

    val content: @Composable LazyItemScope.(Int) -> Unit =
        { index ->
        CardItem(
            card = items[index],
            color = state.primary,
            onCardClick = onSelect,
            onInstallmentClick = onEdit,
            onRemove = onRemove
        )
    }
}
