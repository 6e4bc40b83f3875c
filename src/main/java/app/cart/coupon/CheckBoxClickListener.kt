package app.cart.coupon

import android.view.View
import app.coupon.tag.CouponListItem as CouponSelectorWrapper
import app.coupon.tag.CouponListItem.CyteRo as CyteRoWrapper

/**
 * Checking an e-coupon selects it; a non-CyteRoWrapper wrapper makes the cast throw.
 */
class CheckBoxClickListener(val holder: ShopCouponViewHolder, val wrapper: CouponSelectorWrapper) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.listener.onCouponSelected((wrapper as CyteRoWrapper).couponId, wrapper.slaveId)
    }
}
