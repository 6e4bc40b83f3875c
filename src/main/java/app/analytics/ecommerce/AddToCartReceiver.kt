/*
 * Forwards a cart-viewed JSI event from the web page to analytics. The outer receiver takes its
 * event name and method from the JsiEvent annotation on CartViewedEvent, and it delegates every
 * call to a private handler built from that annotation. The handler parses the JSON into a
 * CartViewedEvent and reports the totals to the CRM tracker and the GA tracker, skipping whichever
 * of them is absent.
 */
package app.analytics.ecommerce

import analytics.AnalyticsTracker
import app.jsbridge.JsTargetMethod
import app.tracking.event.CartViewedEvent
import app.webview.js.JsBridge
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import kotlin.reflect.full.findAnnotation
import brivanor.setting.GsonHelper

class AddToCartReceiver : JsiHandler<Any> {

    /**
     * The annotation lookup runs once per receiver instance. If CartViewedEvent has no JsiEvent
     * annotation, the handler receives null, and both eventName and method end up null.
     */
    private val handler = AddToCartHandler(CartViewedEvent::class.findAnnotation<JsiEvent>())

    override val eventName: String? = handler.eventName

    override val method: JsTargetMethod? = handler.method

    override fun parse(json: String): CartViewedEvent? {
        return handler.parse(json) as CartViewedEvent?
    }

    override fun handle(scope: ControllerScope, name: String?, json: String?): String? {
        return handler.handle(scope, name, json)
    }

    override fun handleParsed(scope: ControllerScope, event: Any?, json: String?): String? {
        // The handler's result is dropped, and this receiver always returns null to the bridge.
        handler.handleParsed(scope, event as CartViewedEvent?, json)
        return null
    }

    override fun bindExecutor(executor: JsBridge) {
        handler.bindExecutor(executor)
    }

    private class AddToCartHandler(event: JsiEvent?) : JsiHandler<Any> {

        override val eventName: String? = event?.eventName

        override val method: JsTargetMethod? = event?.method

        override fun parse(json: String): Any? = GsonHelper.fromJson2(json, "json", json, CartViewedEvent::class.java)

        override fun bindExecutor(executor: JsBridge) {

        }

        override fun handle(scope: ControllerScope, name: String?, json: String?): String? {
            return super.handle(scope, name, json)
        }

        override fun handleParsed(scope: ControllerScope, event: Any?, json: String?): String? {
            // A null event ends handling here with no tracking. A non-null event of another type
            // would throw at the cast.
            val event = (event as CartViewedEvent?) ?: return null
            val analyticsTracker = AnalyticsTracker.getInstance()
            val totalPayment = event.totalPayment
            val totalQty = event.totalQty
            analyticsTracker.crmTracker?.trackCartViewed(totalPayment, totalQty)
            // GA receives 0 when totalQty is null, while the CRM tracker receives the nullable
            // value unchanged.
            analyticsTracker.gaTracker?.trackCartViewed(totalPayment, totalQty ?: 0)
            return null
        }
    }

}
