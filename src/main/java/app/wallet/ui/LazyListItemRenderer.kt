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
) : @Composable LazyItemScope.(Int) -> Unit {

    /**
     * The index comes from the lazy list and must be below items.size. The card colour is always
     * the theme's primary colour.
     */
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        CreditCardManageScreen.CardItem(
            item = items[index],
            base = state.primary,
            onSelect = onSelect,
            onEdit = onEdit,
            onRemove = onRemove
        )
    }
}
