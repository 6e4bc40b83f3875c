/*
 * When invoked, passes the item's coupon to the holder's actionCallback, if one is set.
 */
package app.coupon2

import app.item.types.CouponTicketItem

class TicketCallbackLambda(val holder: CouponTicketViewHolder, val item: CouponTicketItem) :
	() -> Unit {
	override fun invoke() {
		holder.actionCallback?.onResult(item.coupon)
	}
}
