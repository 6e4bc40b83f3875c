package coupon.view

/**
 * 優惠券 ticket 存根上的按鈕。
 */
data class CouponButton(
    val type: CouponButtonStyle,
    val text:String,
    val action: CouponButtonAction
)
