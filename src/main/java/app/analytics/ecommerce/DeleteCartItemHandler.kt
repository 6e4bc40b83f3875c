/*
 * Turns a JavaScript event's JSON payload into a ShippingMethodEvent and passes its shippingMethod
 * to AnalyticsTracker.trackShippingMethod. handleParsed returns null, so the page gets no result.
 */
package app.analytics.ecommerce

import analytics.AnalyticsTracker
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import brivanor.setting.GsonHelper
import app.webview.js.JsBridge
import app.jsbridge.JsTargetMethod
import app.tracking.event.ShippingMethodEvent

class DeleteCartItemHandler(
    jsiEvent: JsiEvent?,
) : JsiHandler<Any> {

    override val eventName: String? = jsiEvent?.eventName
    override val method: JsTargetMethod? = jsiEvent?.method

    /**
     * The executor is ignored, so this handler sends no reply through JsBridge.
     */
    override fun bindExecutor(executor: JsBridge) {}

    override fun parse(json: String): Any? {
        return GsonHelper.fromJson2(json, "json", json, ShippingMethodEvent::class.java)
    }

    /**
     * A null parsed value skips tracking. A non-null value of another type makes the cast throw
     * ClassCastException.
     */
    override fun handleParsed(scope: ControllerScope, parsed: Any?, callbackId: String?): String? {
        (parsed as ShippingMethodEvent?)?.let {
            AnalyticsTracker.instance.trackShippingMethod(it.shippingMethod)
        }
        return null
    }
}
