package coupon.dialog

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class GoToMyListNormalRef(behavior: CouponDialogHelper.NormalCouponBehavior) :
    FunctionReferenceImpl(0, behavior, CouponDialogHelper.NormalCouponBehavior::class.java, "goToMyList", "goToMyList()V", 0),
    Function0<Unit> {
    /**
     * Calls goToMyList on the bound normal behavior, distinct from the gift variant.
     */
    override fun invoke() {
        (receiver as CouponDialogHelper.NormalCouponBehavior).goToMyList()
    }
}
