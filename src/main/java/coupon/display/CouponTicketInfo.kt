package coupon.display

/**
 * Nullable texts may be absent; typeName, tag and dateTime are always supplied.
 */
data class CouponTicketInfo(
    val style: CouponStyle,
    val typeName: String,
    val typeIcon: CouponKind,
    val tag: String,
    val discountTitle: String?,
    val title: String?,
    val subTitle: String?,
    val dateTime: CouponTicketDateTime,
    val imageUrl: String?,
    val memberLevelThreshold: String?,
    val actionHint: String?,
    val action: ((CouponTicketInfo) -> Unit)? = null,
) {
    val disable get() = style == CouponStyle.Disable

    /**
     * The tag is set only for disabled cards and is null otherwise.
     */
    val disableTag get() = if (disable) "已參與活動" else null

    fun onTap() {
        // createItem always passes a null action, so taps on items built there do nothing.
        action?.let { it(this) }
    }
}
