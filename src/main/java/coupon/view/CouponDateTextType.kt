package coupon.view

/**
 * NoTime marks a coupon with no deadline.
 */
enum class CouponDateTextType {
    Exchange, //兌換期限
    Take, //領取期限
    Use, //使用期限
    NoTime, //沒有期限
}
