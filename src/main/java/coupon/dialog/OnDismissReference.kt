package coupon.dialog

import kotlin.jvm.functions.Function0

//region Functional References for DismissableHost
class OnDismissReference(private val host: GiftCouponCollector.DialogCallbacks) :
    Function0<Unit> {
    /**
     * Calls onDismiss on the host captured at construction (the decompiled form of
     * `couponDialogBehavior::onDismiss`).
     */
    override fun invoke() {
        host.onDismiss()
    }
}
