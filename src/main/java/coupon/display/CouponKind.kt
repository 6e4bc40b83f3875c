/*
 * Names the coupon kinds that CouponTicketInfo carries in its typeIcon field.
 */
package coupon.display

enum class CouponKind {
    Ticket,
    Gift,
    Trunk,
    Plus,
}
