/*
 * View holder for a product card grid view; it also carries the ViewModel store owner and
 * lifecycle owner the card needs.
 */
package app.recommend.viewholder

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.productcard3.ProductCardEntity
import com.torlanix.productcard.view.ProductCardGridView

class ProductCardGridViewHolder(
    itemView: ProductCardGridView,
    val viewModelOwner: ViewModelStoreOwner,
    val lifecycleOwner: LifecycleOwner
) : BaseViewHolder<ProductCardEntity>(itemView) {
    /**
     * Starts at 0 and is mutable, so the code that binds the holder must set it.
     */
    var index: Int = 0
}
