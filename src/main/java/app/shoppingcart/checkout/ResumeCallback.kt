/*
 * Adapts a FlowableEmitter into a no-argument callback that emits PaymentAction.Resume on every
 * invocation.
 */
package app.shoppingcart.checkout

import app.shoppingcart.checkout.CheckoutPresenter.PaymentAction
import io.reactivex.FlowableEmitter

class ResumeCallback(
    private val emitter: FlowableEmitter<PaymentAction>
) : () -> Unit {
    override fun invoke() {
        emitter.onNext(PaymentAction.Resume)
    }
}
