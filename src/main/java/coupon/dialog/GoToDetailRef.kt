/*
 * Function0 wrapper that forwards each invoke to the gift behavior's goToDetail.
 */
package coupon.dialog

import kotlin.jvm.functions.Function0

// --- Gift coupon behavior refs ---
class GoToDetailRef(private val behavior: CouponDialogHelper.GiftCouponBehavior) : Function0<Unit> {
    override fun invoke() {
        behavior.goToDetail()
    }
}
