/*
 * Wraps an AddCartItemHandler built from the @JsiEvent annotation on RemoveFromCartEvent, and
 * forwards each overridden JsiHandler member to it. The receiver therefore answers to the same
 * event name and target method as that handler.
 */
package app.analytics.ecommerce

import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import app.webview.js.JsBridge
import app.jsbridge.JsTargetMethod
import app.tracking.event.RemoveFromCartEvent

class AddCartItemReceiver : JsiHandler<Any> {

    /**
     * firstOrNull yields null when the annotation is missing, which leaves eventName and method
     * null.
     */
    private val handler = AddCartItemHandler(
        RemoveFromCartEvent::class.annotations
            .filterIsInstance<JsiEvent>()
            .firstOrNull()
    )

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
     * The cast to RemoveFromCartEvent? runs here before the handler casts again, so a payload of
     * the wrong type fails in the receiver. The handler's result is dropped and null is returned.
     */
    override fun handleParsed(scope: ControllerScope, parsed: Any?, callbackId: String?): String? {
        handler.handleParsed(scope, parsed as RemoveFromCartEvent?, callbackId)
        return null
    }
}
