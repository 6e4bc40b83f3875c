/*
 * Wraps a product card grid view as a list holder and keeps the view-model and lifecycle owners
 * with it, plus an entity binder that starts as null.
 */
package app.infomodule.holder

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.gallery.ProductCardItem
import app.productcard3.ProductCardEntity
import com.torlanix.productcard.view.ProductCardGridView
import infomodule.detail.CouponViewHolder

class ProductCardGridViewHolder(
    itemView: ProductCardGridView,
    val viewModelOwner: ViewModelStoreOwner,
    val lifecycleOwner: LifecycleOwner
) : CouponViewHolder<ProductCardItem>(itemView) {
    var binder: ProductCardEntity? = null
}
