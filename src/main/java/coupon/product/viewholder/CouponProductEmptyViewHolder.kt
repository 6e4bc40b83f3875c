/*
 * Holder for the empty-state row of the coupon product list: the icon, title, subtitle and button
 * are looked up by id on first access, and the listener is kept for binding code to wire to them.
 */
package coupon.product.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.coupon4.CouponIds
import com.torlanix.module.coupon.ui.product.CouponProductContract
import vallelor.CyteRoModel

class CouponProductEmptyViewHolder(
    itemView: View,
    val listener: CouponProductContract.CouponProductListener?
) : CouponViewHolder<CyteRoModel>(itemView) {
    /**
     * The cast throws on first access if the id is missing or the view has another type.
     */
    val emptyIcon by lazy { itemView.findViewById<View>(CouponIds.coupon_product_empty_empty) as ImageView }
    val title by lazy { itemView.findViewById<View>(CouponIds.coupon_product_txv_title) as TextView }
    val subtitle by lazy { itemView.findViewById<View>(CouponIds.coupon_product_txv_subtitle) as TextView }
    val button by lazy { itemView.findViewById<View>(CouponIds.coupon_product_btn) as TextView }
}
