/*
 * Binds one favorite item to a product card row. The card view is looked up once at construction
 * and given low elevation. Each bind stores the item's sale page id and attaches a new click
 * listener.
 */
package trace.salepage

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.salepage3.ElevationHelper
import app.promotion.ViewIds
import cart.SaleItemClickListener
import com.torlanix.productcard.view.ProductCardListView
import favorite.data.FavoriteData

class TraceProductViewHolder(
    itemView: View,
    val onItemClick: (FavoriteData, Int) -> Unit,
    private val viewModelStoreOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner?,
) : BaseTraceViewHolder(
    itemView
), ProductCardHost {
    /**
     * Sale page id of the bound item; 0 before the first bind or when the item has none.
     */
    var id: Int
    private val cardView: ProductCardListView

    init {
        this.id = 0
        cardView = itemView.findViewById<ProductCardListView>(ViewIds.trace_product_card)
        ElevationHelper.applyLowElevation(cardView)
    }

    override val productCardListView: ProductCardListView
        get() {
            return cardView
        }

    override fun bind(traceItem: FavoriteData) {
        this.id = traceItem.salePageId ?: 0
        cardView.contentDescription = this.id.toString()
        // The listener is replaced on every bind, so a recycled holder reports its current item
        // rather than one bound earlier.
        cardView.setOnClickListener(SaleItemClickListener(1, this, traceItem))
    }
}
