/*
 * Footer row of view type 999, shared through the single FOOTER instance.
 */
package app.coupon7

internal class FooterCouponItem(viewType: Int) : CouponListItem(viewType) {
    companion object {
        @JvmField
        internal val FOOTER = FooterCouponItem(999)
    }
}
