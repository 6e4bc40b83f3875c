/*
 * A ticket row of view type 13 that pairs its display info with an optional detail target.
 */
package app.coupon7

import coupon.display.CouponTicketViewInfo

internal class CouponListTicket(

    @JvmField
    val ticketInfo: CouponTicketViewInfo,

    @JvmField
    val detailTarget: CouponDetailTarget?

) : CouponListItem(13) {

    /**
     * Two tickets are equal when both ticketInfo and detailTarget are equal; the same instance is
     * equal at once.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is CouponListTicket) return false
            if (ticketInfo != other.ticketInfo) return false
            if (detailTarget != other.detailTarget) return false
        }
        return true
    }

    /**
     * A null detailTarget adds 0, so tickets without a target hash by ticketInfo alone.
     */
    override fun hashCode(): Int =
        31 * ticketInfo.hashCode() +
            (detailTarget?.hashCode() ?: 0)

    override fun toString(): String =
        "MyCouponListTicket(ticketInfo=$ticketInfo, detailTarget=$detailTarget)"
}
