/*
 * Renders one add-on product inside a lazy list by hosting a classic Android view. The item at
 * index gets edge insets and a fixed width. AndroidView then creates the view through
 * AddOnsViewFactory, using the shared ViewCache and position. AddOnsViewBinder binds the product
 * using the given store and lifecycle owners.
 */
package app.product.addons

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.productcard3.ProductCardEntity
import ui.reusable.ViewCache

class AddOnsItemContent(
    private val items: List<ProductCardEntity>,
    private val allItems: List<ProductCardEntity>,
    private val state: ViewCache,
    private val position: Int,
    private val storeOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val product = items[index]
        // The first item gets a leading inset, otherwise the last one gets a trailing inset
        val itemModifier = run {
            // Only one edge can get the inset. A one-element allItems list yields start 16.dp and
            // end 0.dp, because the index 0 branch is checked first. The end check measures
            // against allItems.
            var start = 0.dp
            var end = 0.dp
            if (index == 0) {
                start = 16.dp
            }
            else if (index == allItems.size - 1) {
                end = 16.dp
            }
            Modifier
                .padding(start = start, end = end)
                .width(120.dp)
        }
        AndroidView(
            factory = AddOnsViewFactory(state, position),
            modifier = itemModifier,
            update = AddOnsViewBinder(storeOwner, lifecycleOwner, product)
        )
    }

}
