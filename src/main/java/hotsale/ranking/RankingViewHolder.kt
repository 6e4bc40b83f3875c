/*
 * Holds a ranking row's views plus the click callback and owners the adapter supplies; each child
 * view is looked up from itemView only on first access.
 */
package hotsale.ranking

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.productcard.view.ProductCardListView
import app.image.lazyFindView

class RankingViewHolder(
    itemView: View,
    val onItemClick: ((Int) -> Unit)?,
    val viewModelStoreOwner: ViewModelStoreOwner?,
    val lifecycleOwner: LifecycleOwner?,
) : RecyclerView.ViewHolder(itemView) {
    val productCard: Lazy<ProductCardListView> = lazyFindView(HotSaleIds.hot_sale_ranking_product_card, itemView)
    val rankText: Lazy<TextView> = lazyFindView(HotSaleIds.hot_sale_item_ranking_text, itemView)
    val rankImage: Lazy<ImageView> = lazyFindView(HotSaleIds.hot_sale_rank_img, itemView)

    /**
     * Set to the item's salePageId in onBindViewHolder, then read when the product card binds on
     * attach; it is 0 until the first bind.
     */
    var boundPosition: Int = 0
}
