package coupon.view

/**
 * 優惠券ticket stub 部分的按鈕，點下去會出現的動作
 */
enum class CouponButtonAction {
    /**
     * Marks a stub button that triggers nothing.
     */
    NoAction,
    Take, //領券
    Use, //去使用
    UseOffline,
}
