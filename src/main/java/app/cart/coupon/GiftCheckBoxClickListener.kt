/*
 * Clicking a gift coupon's checkbox reports onPromoDeselected with its couponId and slaveId; a
 * non-gift wrapper makes the cast throw.
 */
package app.cart.coupon

import android.view.View
import app.coupon.tag.CouponListItem as CouponSelectorWrapper
import app.coupon.tag.CouponListItem.GiftCoupon as GiftWrapper

internal class GiftCheckBoxClickListener(val holder: GiftCouponViewHolder, val wrapper: CouponSelectorWrapper) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.listener.onPromoDeselected((wrapper as GiftWrapper).couponId, wrapper.slaveId)
    }
}
