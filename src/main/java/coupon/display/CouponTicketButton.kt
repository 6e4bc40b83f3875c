package coupon.display

/**
 * Pairs a button label with the style that decides how it renders.
 */
data class CouponTicketButton(
    val text: String,
    val buttonStyle: ButtonStyle,
)
