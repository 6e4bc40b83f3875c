/*
 * Delegating receiver for UpdateCartItemHandler, configured from the @JsiEvent annotation on
 * SelectContentEvent. Each overridden JsiHandler member forwards to that handler.
 */
package app.analytics.ecommerce

import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import app.webview.js.JsBridge
import app.jsbridge.JsTargetMethod
import app.tracking.event.SelectContentEvent

class UpdateCartItemReceiver : JsiHandler<Any> {

    private val handler = UpdateCartItemHandler(
        SelectContentEvent::class.annotations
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

    /**
     * UpdateCartItemHandler does not override handle, so the JsiHandler implementation it inherits
     * runs.
     */
    override fun handle(scope: ControllerScope, data: String?, callbackId: String?): String? {
        return handler.handle(scope, data, callbackId)
    }

    /**
     * Casts to SelectContentEvent? before delegating, and returns null regardless of the handler's
     * result.
     */
    override fun handleParsed(scope: ControllerScope, parsed: Any?, callbackId: String?): String? {
        handler.handleParsed(scope, parsed as SelectContentEvent?, callbackId)
        return null
    }
}
