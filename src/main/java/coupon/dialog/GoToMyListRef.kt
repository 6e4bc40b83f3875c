package coupon.dialog

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class GoToMyListRef(behavior: CouponDialogHelper.GiftCouponBehavior) :
    FunctionReferenceImpl(0, behavior, CouponDialogHelper.GiftCouponBehavior::class.java, "goToMyList", "goToMyList()V", 0),
    Function0<Unit> {
    /**
     * Opens the user's own coupon list through the bound gift behavior.
     */
    override fun invoke() {
        (receiver as CouponDialogHelper.GiftCouponBehavior).goToMyList()
    }
}
