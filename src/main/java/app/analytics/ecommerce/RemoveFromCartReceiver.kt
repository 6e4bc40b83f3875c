/*
 * Handles a checkout-progress JSI event. The outer receiver takes its event name and method from
 * the JsiEvent annotation on CheckoutProgressEvent and forwards every call to a private handler.
 * The handler parses the JSON into a CheckoutProgressEvent and, when a step is present, passes the
 * title, step, ver and products to the tracker's checkout-progress method.
 */
package app.analytics.ecommerce

import analytics.AnalyticsTracker
import app.jsbridge.JsTargetMethod
import app.tracking.event.CheckoutProgressEvent
import app.webview.js.JsBridge
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import kotlin.reflect.full.findAnnotation
import brivanor.setting.GsonHelper

class RemoveFromCartReceiver : JsiHandler<Any> {

    private val handler = RemoveFromCartHandler(CheckoutProgressEvent::class.findAnnotation<JsiEvent>())

    override val eventName: String? = handler.eventName

    override val method: JsTargetMethod? = handler.method

    override fun parse(json: String): CheckoutProgressEvent? {
        return handler.parse(json) as CheckoutProgressEvent?
    }

    override fun handle(scope: ControllerScope, name: String?, json: String?): String? {
        return handler.handle(scope, name, json)
    }

    override fun handleParsed(scope: ControllerScope, event: Any?, json: String?): String? {
        // The cast throws if a non-null event of another type arrives. The handler's result is
        // dropped, and null is always returned.
        handler.handleParsed(scope, event as CheckoutProgressEvent?, json)
        return null
    }

    override fun bindExecutor(executor: JsBridge) {
        handler.bindExecutor(executor)
    }

    private class RemoveFromCartHandler(event: JsiEvent?) : JsiHandler<Any> {

        override val eventName: String? = event?.eventName

        override val method: JsTargetMethod? = event?.method

        override fun parse(json: String): Any? = GsonHelper.fromJson2(json, "json", json, CheckoutProgressEvent::class.java)

        override fun bindExecutor(executor: JsBridge) {

        }

        override fun handle(scope: ControllerScope, name: String?, json: String?): String? {
            return super.handle(scope, name, json)
        }

        override fun handleParsed(scope: ControllerScope, event: Any?, json: String?): String? {
            val event = (event as CheckoutProgressEvent?) ?: return null
            // A null step ends handling without tracking. Otherwise the step's toInt value becomes
            // completedStep.
            val completedStep = event.step?.toInt() ?: return null
            // All four values come from the same event, and only the step is checked before this
            // call.
            AnalyticsTracker.getInstance().trackCheckoutProgress(
                checkoutProgressTitle = event.title,
                completedStep = completedStep,
                ver = event.ver,
                products = event.products
            )
            return null
        }
    }
}
