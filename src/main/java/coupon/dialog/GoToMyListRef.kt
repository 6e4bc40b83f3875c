/*
 * Function0 wrapper that calls goToMyList on the gift behavior.
 */
package coupon.dialog

import kotlin.jvm.functions.Function0

class GoToMyListRef(private val behavior: CouponDialogHelper.GiftCouponBehavior) : Function0<Unit> {
    override fun invoke() {
        behavior.goToMyList()
    }
}
