/*
 * Bridges a JavaScript event into a remove-from-cart analytics call. parse turns the JSON payload
 * into a RemoveFromCartEvent, and handleParsed passes its price, quantity, item, SKU and image
 * fields to AnalyticsTracker.trackRemoveFromCart.
 */
package app.analytics.ecommerce

import analytics.AnalyticsTracker
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import brivanor.setting.GsonHelper
import app.webview.js.JsBridge
import app.jsbridge.JsTargetMethod
import app.tracking.event.RemoveFromCartEvent

class AddCartItemHandler(
    jsiEvent: JsiEvent?,
) : JsiHandler<Any> {

    /**
     * Both values are fixed at construction, and a null jsiEvent leaves eventName and method null.
     */
    override val eventName: String? = jsiEvent?.eventName
    override val method: JsTargetMethod? = jsiEvent?.method

    override fun bindExecutor(executor: JsBridge) {}

    override fun parse(json: String): Any? {
        return GsonHelper.fromJson2(json, "json", json, RemoveFromCartEvent::class.java)
    }

    /**
     * A null parsed value skips tracking. A non-null value that is not a RemoveFromCartEvent makes
     * the cast throw ClassCastException.
     */
    override fun handleParsed(scope: ControllerScope, parsed: Any?, callbackId: String?): String? {
        (parsed as RemoveFromCartEvent?)?.let {
            AnalyticsTracker.instance.trackRemoveFromCart(
                it.price,
                it.quantity,
                it.itemId,
                it.itemName,
                it.skuId,
                it.skuName,
                it.imageUrl
            )
        }
        // Nothing is returned to the page for any input.
        return null
    }
}
