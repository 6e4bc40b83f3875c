/*
 * Function0 wrapper that calls goToMyList on the captured normal behavior.
 */
package coupon.dialog

import kotlin.jvm.functions.Function0

class GoToMyListNormalRef(private val behavior: CouponDialogHelper.NormalCouponBehavior) : Function0<Unit> {
    override fun invoke() {
        behavior.goToMyList()
    }
}
