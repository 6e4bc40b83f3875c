/*
 * Adapts a plain composable into lazy-list item content that ignores the LazyItemScope receiver.
 */
package coupon.compose.page

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ItemSlotContent(val content: @Composable () -> Unit) {
    val slot: @Composable LazyItemScope.() -> Unit = {
        content()
    }
}
