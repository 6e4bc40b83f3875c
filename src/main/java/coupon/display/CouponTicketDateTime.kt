package coupon.display

/**
 * A null timeLong pairs naturally with NoTime, when no date is shown.
 */
data class CouponTicketDateTime(
    val timeLong: Long?,
    val textType: TextType,
)
