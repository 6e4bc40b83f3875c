/*
 * Holder that wraps a ticket view and turns a ticket action into navigation. handleTicketAction
 * checks which kind of detail target the ticket has, builds the matching route from that target's
 * data and navigates with the ticket view's context. The two lambda classes call into it.
 */
package coupon.ui.holder2

import app.coupon7.CouponDetailTarget
import app.coupon7.CouponListTicket
import app.route.login.AppRoutes
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView

internal class CouponTicketViewHolder(
    internal val ticketView: CouponTicketView,
) : CouponBaseViewHolder(ticketView) {

    internal fun handleTicketAction(ticket: CouponListTicket) {
        // Both branches pass the target's id as couponId, timestamp as slaveId and label as from;
        // only the route built differs.
        when (val detailTarget = ticket.detailTarget) {
            is CouponDetailTarget.ExternalCouponTarget -> {
                 // External targets open the coupon detail route.
                 AppRoutes.couponDetailRoute(
                    couponId = detailTarget.id,
                    slaveId = detailTarget.timestamp,
                    from = detailTarget.label
                ).navigate(ticketView.context, null)
            }
            is CouponDetailTarget.InternalCouponTarget -> {
                // Internal targets open the coupon product route instead.
                AppRoutes.couponProductRoute(
                    couponId = detailTarget.id,
                    slaveId = detailTarget.timestamp,
                    from = detailTarget.label
                ).navigate(ticketView.context, null)
            }
        }
    }
}
