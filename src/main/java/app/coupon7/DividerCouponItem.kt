/*
 * Divider row of view type 2, shared through the single DIVIDER instance.
 */
package app.coupon7

internal class DividerCouponItem(viewType: Int) : CouponListItem(viewType) {
    companion object {
        @JvmField
        internal val DIVIDER = DividerCouponItem(2)
    }
}
