/*
 * Function0 wrapper that calls goToDetail on the captured gift behavior.
 */
package coupon.dialog

import kotlin.jvm.functions.Function0

class GoToDetailGiftRef(private val behavior: CouponDialogHelper.GiftCouponBehavior) : Function0<Unit> {
    override fun invoke() {
        behavior.goToDetail()
    }
}
