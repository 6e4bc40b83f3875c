/*
 * Pairs button text with a ButtonStyle, and all three flags derive from that one style.
 */
package coupon.display

data class CouponTicketButton(
    val text: String,
    val buttonStyle: ButtonStyle,
) {
    val display get() = buttonStyle != ButtonStyle.Gone
    /**
     * Only Solid counts as filled, so Hollow and SolidDisable are both unfilled.
     */
    val filled get() = buttonStyle == ButtonStyle.Solid
    val disableStyle get() = buttonStyle == ButtonStyle.SolidDisable
}
