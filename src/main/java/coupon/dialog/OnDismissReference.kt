package coupon.dialog

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

//region Functional References for DismissableHost
class OnDismissReference(host: CardViewModelRefreshTask.DismissableHost) :
    FunctionReferenceImpl(0, host, CardViewModelRefreshTask.DismissableHost::class.java, "onDismiss", "onDismiss()V", 0),
    Function0<Unit> {
    /**
     * Calls onDismiss on the host captured as the bound receiver; a receiver of any other type
     * fails the cast at call time.
     */
    override fun invoke() {
        (receiver as CardViewModelRefreshTask.DismissableHost).onDismiss()
    }
}
