package coupon.dialog

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class GoToMyListPointRef(behavior: CouponDialogHelper.GiftCouponBehavior) :
    FunctionReferenceImpl(0, behavior, CouponDialogHelper.GiftCouponBehavior::class.java, "goToMyList", "goToMyList()V", 0),
    Function0<Unit> {
    /**
     * Same target as GoToMyListRef: goToMyList on the bound gift behavior.
     */
    override fun invoke() {
        (receiver as CouponDialogHelper.GiftCouponBehavior).goToMyList()
    }
}
