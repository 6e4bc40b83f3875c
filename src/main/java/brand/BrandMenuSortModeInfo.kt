/*
 * Pairs the current sort order, held as Compose state that may be null, with a selection callback
 * and a curator check that is run on demand.
 */
package brand

import androidx.compose.runtime.State
import app.order2.OrderItem
import com.torlanix.category.SalePageOrder

data class BrandMenuSortModeInfo(
    val currentSortMode: State<SalePageOrder?>,
    val selectedMode: (OrderItem) -> Unit,
    val isCuratorable: () -> Boolean,
)
