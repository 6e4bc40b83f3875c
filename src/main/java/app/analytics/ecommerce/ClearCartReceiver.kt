/*
 * Handles a cart-cleared JSI event. The outer receiver takes its event name and method from the
 * JsiEvent annotation on CartClearedEvent and forwards every call to a private handler. The
 * handler parses the JSON into a CartClearedEvent, but when handling it ignores the parsed event
 * and only tells the product tracker, if one exists, that the cart was cleared.
 */
package app.analytics.ecommerce

import analytics.AnalyticsTracker
import app.jsbridge.JsTargetMethod
import app.tracking.event.CartClearedEvent
import app.webview.js.JsBridge
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import kotlin.reflect.full.findAnnotation
import brivanor.setting.GsonHelper

class ClearCartReceiver : JsiHandler<Any> {

    private val handler = ClearCartHandler(CartClearedEvent::class.findAnnotation<JsiEvent>())

    override val eventName: String? = handler.eventName

    override val method: JsTargetMethod? = handler.method

    override fun parse(json: String): CartClearedEvent? {
        return handler.parse(json) as CartClearedEvent?
    }

    override fun handle(scope: ControllerScope, name: String?, json: String?): String? {
        return handler.handle(scope, name, json)
    }

    override fun handleParsed(scope: ControllerScope, event: Any?, json: String?): String? {
        // The cast throws if a non-null event is not a CartClearedEvent, even though the handler
        // never reads the event.
        handler.handleParsed(scope, event as CartClearedEvent?, json)
        return null
    }

    override fun bindExecutor(executor: JsBridge) {
        handler.bindExecutor(executor)
    }

    private class ClearCartHandler(event: JsiEvent?) : JsiHandler<Any> {

        override val eventName: String? = event?.eventName

        override val method: JsTargetMethod? = event?.method

        override fun parse(json: String): Any? = GsonHelper.fromJson2(json, "json", json, CartClearedEvent::class.java)

        override fun bindExecutor(executor: JsBridge) {

        }

        override fun handle(scope: ControllerScope, name: String?, json: String?): String? {
            return super.handle(scope, name, json)
        }

        override fun handleParsed(scope: ControllerScope, event: Any?, json: String?): String? {
            // This runs even when the event is null, because nothing from the payload is used.
            // When productTracker is null, nothing is tracked.
            AnalyticsTracker.getInstance().productTracker?.trackCartCleared()
            return null
        }
    }
}
