/*
 * Routes a parsed Google Pay launch request from the JavaScript bridge to the Stripe or the TapPay
 * handler, chosen by the event's payment service provider. bindExecutor must run before
 * handleParsed, because each call wraps the current executor and callback id in a result sender
 * and passes it, with the total payment, to the chosen handler. The event name and method come
 * from the JsiEvent given at construction, and stay null when it is null.
 */
package payment.gateway

import app.jsbridge.JsTargetMethod
import app.payment.googlepay.TapPayHandler
import app.payment.googlepay.PaymentHandler
import app.payment.googlepay.StripeHandler
import app.webview.js.JsBridge
import app.webview6.ControllerScope
import app.webview6.PaymentServiceProvider
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import com.torlanix.nineyiwebview.core.receiver.JsiResultSender
import launchevent.LaunchGooglePayEvent
import brivanor.setting.GsonHelper

@Suppress("UNCHECKED_CAST")
internal class PaymentMethodRouter(
    jsiEvent: JsiEvent?,
    tapPayHandler: TapPayHandler,
    stripeHandler: StripeHandler
) : JsiHandler<LaunchGooglePayEvent> {

    /**
     * Stays null until bindExecutor is called, and handleParsed reads it at call time.
     */
    private var executor: JsBridge? = null
    /**
     * The concrete handlers are stored under the shared PaymentHandler type so that both branches
     * call the same handle method.
     */
    private val tapPayHandler: PaymentHandler = tapPayHandler
    private val stripeHandler: PaymentHandler = stripeHandler

    override fun bindExecutor(executor: JsBridge) {
        this.executor = executor
    }
    override val eventName: String? = jsiEvent?.eventName

    override val method: JsTargetMethod? = jsiEvent?.method

    /**
     * Delegates the JSON decoding to GsonHelper.
     */
    override fun parse(json: String): LaunchGooglePayEvent? =
        GsonHelper.fromJson2(json, "json", json, LaunchGooglePayEvent::class.java)

    override fun handleParsed(scope: ControllerScope, parsedEvent: LaunchGooglePayEvent?, callbackId: String?): String? {
        // Despite its name, this holds the result sender, not a PaymentHandler, and it carries
        // this request's callbackId.
        val paymentHandler = JsiResultSender<GooglePayResponse>(executor, callbackId)
        // A null parsedEvent skips both handlers, so nothing is sent back.
        parsedEvent?.let {
            // For example, a Stripe provider sends the total payment to stripeHandler, and TapPay
            // sends it to tapPayHandler.
            when(it.paymentServiceProvider) {
                PaymentServiceProvider.Stripe -> stripeHandler.handle(paymentHandler, it.totalPayment)
                PaymentServiceProvider.TapPay -> tapPayHandler.handle(paymentHandler, it.totalPayment)
            }
        }
        // Always null, so any reply goes only through the sender.
        return null
    }
}
