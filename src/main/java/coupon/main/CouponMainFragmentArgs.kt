/*
 * Places the routed fragment into the coupon main container under the given tag.
 */
package coupon.main

import app.coupon4.CouponIds
import app.route2.FragmentRouteHandler

class CouponMainFragmentArgs(
    private val tag: String
) : (FragmentRouteHandler) -> Unit {
    override fun invoke(handler: FragmentRouteHandler) {
        handler.containerId = CouponIds.coupon_main_fl
        handler.fragmentTag = tag
    }
}
