/*
 * Builds the handlers for the Google Pay bridge event and passes every JsiHandler call through to
 * a PaymentMethodRouter.
 */
package payment.gateway

import android.content.Context
import app.jsbridge.JsTargetMethod
import app.payment.googlepay.TapPayHandler
import app.payment.googlepay.PaymentHandler
import app.payment.googlepay.StripeHandler
import app.webview.js.JsBridge
import app.webview6.ControllerScope
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import kotlin.reflect.full.findAnnotation
import launchevent.LaunchGooglePayEvent

internal class PaymentResultReceiver(
    context: Context,
    onActivityResult: TapPayHandler.PendingResult
) : JsiHandler<LaunchGooglePayEvent> {

    /**
     * Built as a StripeHandler and cast back to one for the router, so both refer to the same
     * instance.
     */
    private val googlePayHandler: PaymentHandler = StripeHandler(context)
    /**
     * The event name and method come from the JsiEvent annotation on LaunchGooglePayEvent; without
     * that annotation both are null.
     */
    private val eventRouter: PaymentMethodRouter = PaymentMethodRouter(
        LaunchGooglePayEvent::class.findAnnotation<JsiEvent>(),
        TapPayHandler(context, onActivityResult),
        googlePayHandler as StripeHandler
    )
    /**
     * Runs after both properties are set, so the router already holds the Stripe handler before
     * initialize is called.
     */
    init {
        googlePayHandler.initialize()
    }

    override fun bindExecutor(executor: JsBridge) {
        eventRouter.bindExecutor(executor)
    }

    /**
     * Read from the router on each access rather than copied.
     */
    override val eventName: String? get() = eventRouter.eventName

    override val method: JsTargetMethod? get() = eventRouter.method

    override fun parse(json: String): LaunchGooglePayEvent? = eventRouter.parse(json)

    /**
     * The router's return value is discarded, and this method always returns null.
     */
    override fun handleParsed(scope: ControllerScope, parsedEvent: LaunchGooglePayEvent?, callbackId: String?): String? {
        eventRouter.handleParsed(scope, parsedEvent, callbackId)
        return null
    }
}
