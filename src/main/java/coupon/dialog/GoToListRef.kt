/*
 * Function0 wrapper that calls goToList on the normal behavior.
 */
package coupon.dialog

import kotlin.jvm.functions.Function0

class GoToListRef(private val behavior: CouponDialogHelper.NormalCouponBehavior) : Function0<Unit> {
    override fun invoke() {
        behavior.goToList()
    }
}
