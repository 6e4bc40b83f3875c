/*
 * Exposes CartItemSelectHandler as a JsiHandler for a shopping-cart activity. It builds the
 * handler from the @JsiEvent annotation on PaymentMethodEvent plus the given activity, then
 * forwards each overridden member to it.
 */
package app.analytics.ecommerce

import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import app.webview.js.JsBridge
import app.jsbridge.JsTargetMethod
import app.tracking.event.PaymentMethodEvent

class CartItemSelectReceiver(
    context: ShoppingCartV2Activity,
) : JsiHandler<Any> {

    /**
     * The activity is passed straight through, so the handler, and with it this receiver, keeps a
     * reference to it.
     */
    private val handler =
        CartItemSelectHandler(
            jsiEvent = PaymentMethodEvent::class.annotations
                .filterIsInstance<JsiEvent>()
                .firstOrNull(),
            context = context,
        )

    /**
     * These getters read the handler's values, which were fixed when the handler was built. A
     * missing annotation makes both null.
     */
    override val eventName: String?
        get() = handler.eventName
    override val method: JsTargetMethod?
        get() = handler.method

    override fun bindExecutor(executor: JsBridge) {
        handler.bindExecutor(executor)
    }

    override fun parse(json: String): Any? {
        return handler.parse(json)
    }

    override fun handle(scope: ControllerScope, data: String?, callbackId: String?): String? {
        return handler.handle(scope, data, callbackId)
    }

    /**
     * Casts to PaymentMethodEvent? before delegating, then discards the handler's result and
     * always returns null.
     */
    override fun handleParsed(scope: ControllerScope, parsed: Any?, callbackId: String?): String? {
        handler.handleParsed(scope, parsed as PaymentMethodEvent?, callbackId)
        return null
    }
}
