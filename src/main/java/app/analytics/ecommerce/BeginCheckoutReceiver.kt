/*
 * Wraps a BeginCheckoutHandler built from the JsiEvent annotation on BeginCheckOutEvent and passes
 * every call through to it. parse narrows the handler's result to BeginCheckOutEvent, and the
 * shopping-cart activity is handed on as the handler's context.
 */
package app.analytics.ecommerce

import app.jsbridge.JsTargetMethod
import app.tracking.event.BeginCheckOutEvent
import app.webview.js.JsBridge
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import kotlin.reflect.full.findAnnotation

class BeginCheckoutReceiver(context: ShoppingCartV2Activity) : JsiHandler<Any> {

    private val handler = BeginCheckoutHandler(BeginCheckOutEvent::class.findAnnotation<JsiEvent>(), context)

    override val eventName: String? = handler.eventName

    override val method: JsTargetMethod? = handler.method
    override fun handle(scope: ControllerScope, name: String?, json: String?): String? {
        return handler.handle(scope, name, json)
    }

    override fun handleParsed(scope: ControllerScope, event: Any?, json: String?): String? {
        // The cast throws if a non-null event of another type arrives. The handler's result is
        // dropped, and null is always returned.
        handler.handleParsed(scope, event as BeginCheckOutEvent?, json)
        return null
    }

    override fun parse(json: String): BeginCheckOutEvent? {
        return handler.parse(json) as BeginCheckOutEvent?
    }

    override fun bindExecutor(executor: JsBridge) {
        handler.bindExecutor(executor)
    }
}
