/*
 * Holder for a coupon ticket row: it finds the ticket view and coupon button by id, keeps the
 * listener and the from string for binding code, and gives the ticket view the countdown observer
 * as soon as the holder is built.
 */
package coupon.product.viewholder

import android.view.View
import android.widget.TextView
import app.coupon4.CouponIds
import app.countdown.CountdownObserver
import app.image.lazyFindView
import com.torlanix.module.coupon.ui.product.CouponProductContract
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import vallelor.CyteRoModel

class CouponTicketViewHolder(
    itemView: View,
    val listener: CouponProductContract.CouponProductListener?,
    val from: String,
    countdownManager: CountdownObserver,
) : CouponViewHolder<CyteRoModel>(itemView) {

    val ticketView by lazyFindView<CouponTicketView>(CouponIds.coupon_product_coupon_ticket_view, itemView)
    val couponButton by lazyFindView<TextView>(CouponIds.coupon_product_coupon_view_btn, itemView)

    /**
     * Reading ticketView here runs its delegate during construction, so the countdown observer is
     * attached before any binding.
     */
    init {
        ticketView.setCountdownManager(countdownManager)
    }
}
