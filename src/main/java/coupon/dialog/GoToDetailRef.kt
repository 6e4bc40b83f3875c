package coupon.dialog

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

// --- Gift coupon behavior refs ---
class GoToDetailRef(behavior: CouponDialogHelper.GiftCouponBehavior) :
    FunctionReferenceImpl(0, behavior, CouponDialogHelper.GiftCouponBehavior::class.java, "goToDetail", "goToDetail()V", 0),
    Function0<Unit> {
    /**
     * Opens the gift coupon's detail through the behavior bound at construction.
     */
    override fun invoke() {
        (receiver as CouponDialogHelper.GiftCouponBehavior).goToDetail()
    }
}
