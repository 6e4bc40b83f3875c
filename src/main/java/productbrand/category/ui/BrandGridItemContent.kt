/*
 * Draws one lazy-grid cell as an Android view made by ProductListViewFactory and bound to its item
 * by ViewTreeBinder, with padding chosen from the shared display mode and the cell's index.
 */
package productbrand.category.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.productcard3.ProductCardEntity
import ui.reusable.ViewCache

class BrandGridItemContent(private val items: List<ProductCardEntity>, private val layoutMode: MutableState<DisplayMode>, private val cardActions: ViewCache) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        // items[index] throws when the index is outside the list, so the grid's count must stay
        // within items.size.
        val item = items[index]
        AndroidView(
            factory = ProductListViewFactory(layoutMode, cardActions),
            modifier = (if (layoutMode.value == DisplayMode.Grid) {
                // In grid mode, even indices take the left column and odd indices the right. Index
                // 4 gets 8dp start and 4dp end, and its neighbour gets 4dp and 8dp, so both edges
                // and the gap between columns come to 8dp.
                if (index % 2 == 0) {
                    Modifier.padding(start = 8.dp, end = 4.dp)
                } else {
                    Modifier.padding(start = 4.dp, end = 8.dp)
                }
            } else if (index == 0) {
                Modifier.padding(top = 8.dp, start = 8.dp, end = 8.dp)
            } else {
                Modifier.padding(8.dp)
            }).padding(bottom = 8.dp)
                .wrapContentHeight(),
            update = ViewTreeBinder(LocalViewModelStoreOwner.current, LocalLifecycleOwner.current, item)
        )
    }
}
