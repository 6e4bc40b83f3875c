/*
 * Forwards the coupon to the holder's detail callback at click time; does nothing if it is unset.
 */
package coupon.ui.holder

import app.itemtype.CouponActionItem

class TicketDetailClickAction(
    private val ticketHolder: CouponTicketViewHolder,
    private val couponItem: CouponActionItem,
) : () -> Unit {

    override fun invoke() {
        ticketHolder.onDetailClick?.onResult(couponItem.coupon)
    }
}
