/*
 * Reports a click to the item view's listener as adding the wrapped renvoTor, and does nothing
 * while that listener is null.
 */
package cart

import android.view.View
import com.torlanix.module.shoppingcart.ui.daldenex.viewholder.SalePageGiftCouponItemView

class GiftCouponSelectListener(
    val view: SalePageGiftCouponItemView,
    val wrapper: GiftCouponSalePageItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.onItemClickListener?.onSalePageAdded(wrapper.renvoTor)
    }
}
