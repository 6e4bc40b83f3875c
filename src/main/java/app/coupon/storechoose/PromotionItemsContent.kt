/*
 * Supplies a lazy-list item renderer that draws each coupon store with CouponStoreItem.
 */
package app.coupon.storechoose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class PromotionItemsContent(
    private val items: List<CouponStoreInfo>,
    private val keys: List<*>
) {
    /**
     * The index must be valid for items, and isLast is measured against keys, so both lists must
     * line up by index.
     */
    val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        CouponStoreItem(
            data = items[index],
            isLast = index == keys.lastIndex,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
