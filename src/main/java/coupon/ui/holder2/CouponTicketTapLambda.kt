/*
 * Zero-argument callback matching the click variant: it casts the stored item to a ticket and
 * passes it to the holder.
 */
package coupon.ui.holder2

import app.coupon7.CouponListItem
import app.coupon7.CouponListTicket
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class CouponTicketTapLambda(
    private val viewHolder: CouponTicketViewHolder,
    private val ticketEvent: CouponListItem
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // A non-ticket item fails here with ClassCastException before any navigation.
        val ticket = ticketEvent as CouponListTicket
        viewHolder.handleTicketAction(ticket)
    }
}
