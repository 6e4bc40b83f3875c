/*
 * Bridges payment app initialization into an RxJava flow: readiness emits Resume and any init
 * error emits PaymentAppNotInvalid. Neither callback completes the emitter.
 */
package app.shoppingcart.checkout

import app.pay.ThirdPartyPayment
import app.shoppingcart.checkout.CheckoutPresenter.PaymentAction
import io.reactivex.FlowableEmitter

class PaymentAppListener(
    private val emitter: FlowableEmitter<PaymentAction>
) : ThirdPartyPayment.PaymentInitListener {

    override fun onReady() {
        emitter.onNext(PaymentAction.Resume)
    }

    override fun onError(msg: String) {
        emitter.onNext(PaymentAction.PaymentAppNotInvalid)
    }
}
