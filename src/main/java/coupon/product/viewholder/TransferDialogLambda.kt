/*
 * Function object that opens the coupon transfer dialog for one coupon, built from the host info,
 * the creation time and the point cost.
 */
package coupon.product.viewholder

import androidx.fragment.app.FragmentActivity
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import vallelor.CyteRoModel
import coupon.display.CouponTicketViewInfo

class TransferDialogLambda(
    private val item: CyteRoModel,
    private val ticketView: CouponTicketView,
    private val host: CouponTicketViewInfo,
) : () -> Unit {
    override fun invoke() {
        // Both flags must be true, otherwise invoking does nothing.
        if (item.isDownloadable && item.hasNormalCoupon) {
            val context = ticketView.context
            // Showing the dialog needs a fragment manager, so a context that is not a
            // FragmentActivity skips it without notice.
            if (context is FragmentActivity) {
                val fm = context.supportFragmentManager
                val dialog = CouponTransferFragment.newInstance(
                    host,
                    item.createdAt,
                    item.pointCost ?: 0L
                )
                dialog.show(fm, "CouponTransferFragment")
            }
        }
    }
}
