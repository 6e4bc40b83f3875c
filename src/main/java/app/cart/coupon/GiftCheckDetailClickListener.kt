/*
 * Tapping a gift coupon's detail text reports onCouponApplied with its couponId, slaveId and
 * dispatchType; other wrapper kinds make the cast throw.
 */
package app.cart.coupon

import android.view.View
import app.coupon.tag.CouponListItem as CouponSelectorWrapper
import app.coupon.tag.CouponListItem.GiftCoupon as GiftWrapper

class GiftCheckDetailClickListener(val holder: GiftCouponViewHolder, val wrapper: CouponSelectorWrapper) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.listener.onCouponApplied((wrapper as GiftWrapper).couponId, wrapper.slaveId, wrapper.dispatchType)
    }
}
