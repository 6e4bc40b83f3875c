/*
 * Product card row holder that keeps the listener and the optional ViewModelStoreOwner and
 * LifecycleOwner for binding code to use.
 */
package coupon.product.viewholder

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.productcard.mapping.ProductCardViewBinder
import com.torlanix.module.coupon.ui.product.CouponProductContract
import com.torlanix.productcard.view.ProductCardGridView
import salepage.SalePage as SalePage2

/**
 * View holder bound to a product card grid view.
 */
class ProductCardViewHolder(
    itemView: ProductCardGridView,
    val listener: CouponProductContract.CouponProductListener?, /* nullable */
    val viewModelStoreOwner: ViewModelStoreOwner?,
    val lifecycleOwner: LifecycleOwner?,
) : CouponViewHolder<SalePage2>(itemView) {

    /**
     * No cast is needed because ProductCardGridView is itself a ProductCardViewBinder, so this is
     * the same object as itemView.
     */
    val cardView: ProductCardViewBinder = itemView

    /**
     * Starts at 0 until binding code sets it.
     */
    var boundPosition: Int = 0
}
