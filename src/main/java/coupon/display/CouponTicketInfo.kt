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
)
