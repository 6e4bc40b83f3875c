/*
 * Forwards a coupon button tap to the holder's listener with its coupon item, doing nothing
 * without a listener.
 */
package coupon.product.viewholder

import android.view.View
import vallelor.CyteRoModel

class CouponTicketClickListener(
    private val holder: CouponTicketViewHolder,
    private val item: CyteRoModel,
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.listener?.onCouponButtonClick(item)
    }
}
