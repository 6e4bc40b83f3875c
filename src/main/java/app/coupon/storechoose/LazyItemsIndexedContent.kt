/*
 * Renders one lazy-list row per index: the store at that index, drawn full width, with taps passed
 * to onSelect.
 */
package app.coupon.storechoose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class LazyItemsIndexedContent(
    val items: List<CouponStoreInfo>,
    val selection: List<CouponStoreInfo>,
    val onSelect: (CouponStoreInfo) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The flag is true only where index equals selection's last index, e.g. index 2 when
        // selection holds three stores.
        CouponStoreItem(
            Modifier.fillMaxWidth(),
            items[index],
            index == selection.lastIndex,
            onSelect
        )
    }
}
