/*
 * Ticket view holder with two nullable callbacks set from outside; the click lambdas read them and
 * do nothing while unset.
 */
package app.coupon2

import app.callback2.ResultCallback
import com.torlanix.module.coupon.ui.point.PointExchangeAdapter
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import coupon.ui.holder.BaseViewHolder

class CouponTicketViewHolder(val ticketView: CouponTicketView) : BaseViewHolder(ticketView) {
	var actionCallback: ResultCallback? = null
	var pointExchangeListener: PointExchangeAdapter.ExchangeItemListener? = null
}
