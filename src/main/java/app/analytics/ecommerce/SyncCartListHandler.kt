/*
 * Forwards a page's cart contents to EmarsysTracker. parse turns the JSON payload into a
 * TrackCartEvent, and handleParsed passes its cartItemList to EmarsysTracker.trackCart.
 */
package app.analytics.ecommerce

import analytics.AnalyticsTracker
import analytics.EmarsysTracker
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import brivanor.setting.GsonHelper
import app.webview.js.JsBridge
import app.jsbridge.JsTargetMethod
import app.tracking.event.TrackCartEvent

class SyncCartListHandler(
    jsiEvent: JsiEvent?,
) : JsiHandler<Any> {

    override val eventName: String? = jsiEvent?.eventName
    override val method: JsTargetMethod? = jsiEvent?.method

    override fun bindExecutor(executor: JsBridge) {}

    override fun parse(json: String): Any? {
        return GsonHelper.fromJson2(json, "json", json, TrackCartEvent::class.java)
    }

    override fun handleParsed(scope: ControllerScope, parsed: Any?, callbackId: String?): String? {
        (parsed as TrackCartEvent?)?.let { event ->
            AnalyticsTracker.instance.let { tracker ->
                val cartItemList = event.cartItemList
                // memberTracker acts only as a gate: trackCart runs when it is non-null, and its
                // value is otherwise unused. With a null memberTracker, the cart list is read but
                // not sent.
                tracker.memberTracker?.let { EmarsysTracker.trackCart(cartItemList) }
            }
        }
        // Always null, and a null parsed value skips the whole block.
        return null
    }
}
