/*
 * Text types that CouponTicketDateTime carries alongside its optional timestamp.
 */
package coupon.display

enum class TextType {
    Exchange,
    Take,
    Use,
    NoTime,
}
