/*
 * Draws the option at a lazy-list index as a StoredValueOptionItem showing its display string.
 * Clicking it hands that option to itemContent.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class StoredValueOptionItemsContent(
    private val items: List<StoredValueDisplay>,
    private val itemContent: (StoredValueDisplay) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this lookup throws, so the list's item count must
        // match items.size.
        items[index].let {
            StoredValueOptionItem(text = it.displayString,
                onClick = {
                    itemContent.invoke(it)
                }
            )
        }
    }
}
