/*
 * Reports a sidebar item click. parse turns the JSON payload into a SelectContentEvent, and
 * handleParsed passes its content type, item id and name, view type, view id and content link to
 * AnalyticsTracker.trackSideBarItemClick.
 */
package app.analytics.ecommerce

import analytics.AnalyticsTracker
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import brivanor.setting.GsonHelper
import app.webview.js.JsBridge
import app.jsbridge.JsTargetMethod
import app.tracking.event.SelectContentEvent

class UpdateCartItemHandler(
    jsiEvent: JsiEvent?,
) : JsiHandler<Any> {

    /**
     * Read once from jsiEvent at construction, and both stay null when jsiEvent is null.
     */
    override val eventName: String? = jsiEvent?.eventName
    override val method: JsTargetMethod? = jsiEvent?.method

    override fun bindExecutor(executor: JsBridge) {}

    override fun parse(json: String): Any? {
        return GsonHelper.fromJson2(json, "json", json, SelectContentEvent::class.java)
    }

    /**
     * A null parsed value skips tracking, while a non-null value that is not a SelectContentEvent
     * throws ClassCastException. The result is always null.
     */
    override fun handleParsed(scope: ControllerScope, parsed: Any?, callbackId: String?): String? {
        (parsed as SelectContentEvent?)?.let {
            AnalyticsTracker
                .instance
                .trackSideBarItemClick(
                    it.contentType,
                    it.itemId,
                    it.itemName,
                    it.viewType,
                    it.viewId,
                    it.contentLink
                )
        }
        return null
    }
}
