/*
 * Observer body that casts each emitted value to CouponTicketViewInfo and hands it to the ticket
 * view.
 */
package coupon.transfer

import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import coupon.display.CouponTicketViewInfo

class CouponTicketBinder(
    private val view: CouponTicketView,
) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        val it = t as CouponTicketViewInfo
        view.setup(it)
    }
}
