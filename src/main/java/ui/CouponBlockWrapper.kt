/*
 * Sale-page list spec for the coupon block. Its spacing is 14sp in pixels, worked out from the app
 * context, and its view type is fixed at 9.
 */
package ui

import app.coupon.usage.CouponUsageWrapper
import app.util.DimensionUtils
import shoppingcart.salepage.SalePageSpec
import app.startup3.AppContextHolder

data class CouponBlockWrapper(
    val hasUsableCoupon: Boolean,
    val couponUsages: ArrayList<CouponUsageWrapper>,
    val isAllowClaimAllCoupon: Boolean,
    val unClaimedCouponCount: Int,
) : SalePageSpec {
    /**
     * This is declared in the body, so it is worked out once per instance and is left out of the
     * generated equals and hashCode.
     */
    val textSize: Int = DimensionUtils.spToPx(AppContextHolder.appContext, 14f)

    override fun getSpacing(): Int = textSize
    override val viewType: Int = 9
}
