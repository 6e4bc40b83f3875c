package coupon.dialog

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class GoToListRef(behavior: CouponDialogHelper.NormalCouponBehavior) :
    FunctionReferenceImpl(0, behavior, CouponDialogHelper.NormalCouponBehavior::class.java, "goToList", "goToList()V", 0),
    Function0<Unit> {
    /**
     * Calls goToList on the bound normal coupon behavior, continuing to the list.
     */
    override fun invoke() {
        (receiver as CouponDialogHelper.NormalCouponBehavior).goToList()
    }
}
