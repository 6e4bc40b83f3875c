package coupon.view

/**
 * 優惠券 ticket 的顯示資料。
 */
data class CouponComposeTicket(
    val info: CouponComposeTicketInfo,
    val stubInfo: CouponComposeTicketStubInfo
)
