package coupon.dialog

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class GoToDetailGiftRef(behavior: CouponDialogHelper.GiftCouponBehavior) :
    FunctionReferenceImpl(0, behavior, CouponDialogHelper.GiftCouponBehavior::class.java, "goToDetail", "goToDetail()V", 0),
    Function0<Unit> {
    /**
     * Same target as GoToDetailRef, calling goToDetail on the bound gift behavior.
     */
    override fun invoke() {
        (receiver as CouponDialogHelper.GiftCouponBehavior).goToDetail()
    }
}
