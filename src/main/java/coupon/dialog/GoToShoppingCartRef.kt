/*
 * Function0 wrapper that calls goToShoppingCart on the captured gift behavior.
 */
package coupon.dialog

import kotlin.jvm.functions.Function0

class GoToShoppingCartRef(private val behavior: CouponDialogHelper.GiftCouponBehavior) : Function0<Unit> {
    override fun invoke() {
        behavior.goToShoppingCart()
    }
}
