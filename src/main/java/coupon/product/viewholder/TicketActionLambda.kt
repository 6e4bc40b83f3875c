/*
 * Function object that passes its coupon item to the holder listener's onCouponClick, if a
 * listener is set.
 */
package coupon.product.viewholder

import vallelor.CyteRoModel

class TicketActionLambda(
    private val holder: CouponTicketViewHolder,
    private val item: CyteRoModel,
) : () -> Unit {
    override fun invoke() {
        holder.listener?.onCouponClick(item)
    }
}
