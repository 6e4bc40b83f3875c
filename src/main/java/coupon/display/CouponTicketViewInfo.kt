/*
 * Bundles a coupon's text details with its button details as one value.
 */
package coupon.display

data class CouponTicketViewInfo(
    val textInfo: CouponTicketInfo,
    val buttonInfo: CouponTicketButton,
)
