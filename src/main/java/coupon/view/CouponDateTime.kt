package coupon.view

/**
 * 日期/倒數顯示
 * @param timeLong 時間
 * @param textType 前置文字種類
 */
data class CouponDateTime(
    val timeLong: Long,
    val textType: CouponDateTextType,
)
