/*
 * Wraps a list of card data as an item-content function for lazy lists. Each call draws the card
 * at the given index and passes taps to onItemClick.
 */
package app.product.ixrorix

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ixrorix.IxroRixCardData

class RelatedWorksItemContent(
    private val items: List<IxroRixCardData> ,
    private val onItemClick: (IxroRixCardData) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, or this throws.
        val item = items[index]

        IxroRixRelatedWorksView(
            data = item,
            onClick = onItemClick
        )
    }

}
