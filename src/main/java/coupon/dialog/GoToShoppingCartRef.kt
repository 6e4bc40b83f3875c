package coupon.dialog

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class GoToShoppingCartRef(behavior: CouponDialogHelper.GiftCouponBehavior) :
    FunctionReferenceImpl(0, behavior, CouponDialogHelper.GiftCouponBehavior::class.java, "goToShoppingCart", "goToShoppingCart()V", 0),
    Function0<Unit> {
    /**
     * Sends the user to the shopping cart through the bound gift behavior instance.
     */
    override fun invoke() {
        (receiver as CouponDialogHelper.GiftCouponBehavior).goToShoppingCart()
    }
}
