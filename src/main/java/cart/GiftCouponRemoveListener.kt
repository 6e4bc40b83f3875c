/*
 * Reports a click to the item view's listener as removal of the wrapped renvoTor, and does nothing
 * while that listener is null.
 */
package cart

import android.view.View
import com.torlanix.module.shoppingcart.ui.daldenex.viewholder.SalePageGiftCouponItemView

class GiftCouponRemoveListener(
    val view: SalePageGiftCouponItemView,
    val wrapper: GiftCouponSalePageItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.onItemClickListener?.onSalePageRemoved(wrapper.renvoTor)
    }
}
