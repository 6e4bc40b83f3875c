/*
 * Ticket row holder whose use and detail callbacks stay null until they are assigned.
 */
package coupon.ui.holder

import app.callback2.ResultCallback
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView

class CouponTicketViewHolder(val ticketView: CouponTicketView) : BaseViewHolder(ticketView) {

    var onUseClick: ResultCallback? = null
    var onDetailClick: ResultCallback? = null
}
