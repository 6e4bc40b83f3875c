package app.cart.coupon

import android.view.View
import app.coupon.tag.CouponSelectorWrapper
import app.coupon.tag.CouponSelectorWrapper.GiftWrapper

/**
 * Clicking the gift checkbox deselects the promo; a wrapper that is not a GiftWrapper throws on
 * cast.
 */
internal class GiftCheckBoxClickListener(val holder: GiftCouponViewHolder, val wrapper: CouponSelectorWrapper) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.listener.onPromoDeselected((wrapper as GiftWrapper).couponId, wrapper.slaveId)
    }
}
