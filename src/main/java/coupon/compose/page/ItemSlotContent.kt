package coupon.compose.page

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Adapts a plain composable to a lazy item slot, ignoring the item scope.
 */
internal class ItemSlotContent(val content: @Composable () -> Unit) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        content()
    }
}
