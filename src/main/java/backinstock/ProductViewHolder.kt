/*
 * Holds a swipe product card together with the listener and owners the adapter needs to bind it on
 * attach.
 */
package backinstock

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import productcard.ProductCardSwipeView
import productcard.backinstock.BackInStockProductCardView

internal class ProductViewHolder(
    val view: ProductCardSwipeView,
    val listener: BackInStockListener?,
    val viewModelStoreOwner: ViewModelStoreOwner?,
    val lifecycleOwner: LifecycleOwner?
) : RecyclerView.ViewHolder(view) {

    val swipeableView: BackInStockProductCardView? = view.swipeableView as? BackInStockProductCardView

    /**
     * Set on bind to the SKU id, or to the sale page id when the SKU id equals DEFAULT_ID; the
     * adapter reads it on attach.
     */
    var itemId: Int = DEFAULT_ID

    companion object {
        const val DEFAULT_ID = 0
    }
}
