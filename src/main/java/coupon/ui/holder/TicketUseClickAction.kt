/*
 * Forwards the coupon to the holder's use callback at click time; does nothing if it is unset.
 */
package coupon.ui.holder

import app.itemtype.CouponActionItem

class TicketUseClickAction(
    private val ticketHolder: CouponTicketViewHolder,
    private val couponItem: CouponActionItem,
) : () -> Unit {

    override fun invoke() {
        ticketHolder.onUseClick?.onResult(couponItem.coupon)
    }
}
