package app.cart.coupon

import android.view.View
import app.coupon.tag.CouponListItem as CouponSelectorWrapper
import app.coupon.tag.CouponListItem.CyteRo as CyteRoWrapper

/**
 * Opening details of an e-coupon deselects it; the wrapper must be an CyteRoWrapper or the cast
 * throws.
 */
class CheckDetailClickListener(val holder: ShopCouponViewHolder, val wrapper: CouponSelectorWrapper) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.listener.onCouponDeselected((wrapper as CyteRoWrapper).couponId, wrapper.slaveId)
    }
}
