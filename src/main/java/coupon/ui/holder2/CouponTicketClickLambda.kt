/*
 * Zero-argument callback that casts its stored item to a ticket and hands it to the holder for
 * navigation.
 */
package coupon.ui.holder2

import app.coupon7.CouponListItem
import app.coupon7.CouponListTicket
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class CouponTicketClickLambda(
    private val viewHolder: CouponTicketViewHolder,
    private val ticketEvent: CouponListItem
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Throws ClassCastException if the stored item is not a CouponListTicket.
        val ticket = ticketEvent as CouponListTicket
        viewHolder.handleTicketAction(ticket)
    }
}
