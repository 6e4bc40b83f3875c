package coupon.dialog

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class GoToDetailPointRef(behavior: CouponDialogHelper.GiftCouponBehavior) :
    FunctionReferenceImpl(0, behavior, CouponDialogHelper.GiftCouponBehavior::class.java, "goToDetail", "goToDetail()V", 0),
    Function0<Unit> {
    /**
     * Same target as GoToDetailRef: goToDetail on the bound gift behavior.
     */
    override fun invoke() {
        (receiver as CouponDialogHelper.GiftCouponBehavior).goToDetail()
    }
}
