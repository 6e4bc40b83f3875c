/*
 * Parses an add-to-wishlist event from the web view and reports it twice to AnalyticsTracker under
 * one freshly generated session id. The activity is the first argument of the first report, no
 * cart count update is made, and handleParsed always returns null.
 */
package tracking2

import analytics.AnalyticsTracker
import app.tracking.event.AddToWishListEvent
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import brivanor.setting.GsonHelper
import brivanor.setting.fromJson
import app.webview.js.JsBridge as JsExecutor

/**
 * AddToWishlist
 * 加入收藏
 */
class RefundReceiver(eventData: JsiEvent?, private val context: NyBaseActionBarActivity) : JsiHandler<Any> {

    override val eventName = eventData?.eventName
    override val method = eventData?.method

    override fun parse(json: String): Any? {
        return json.fromJson<AddToWishListEvent>()
    }

    override fun handleParsed(scope: ControllerScope, data: Any?, callbackId: String?): String? {
        (data as AddToWishListEvent?)?.let {
            context.run {
                val sessionId = AnalyticsTracker.Helper.generateSessionId()
                // Only price and itemId get defaults here: a null price becomes 0.0 and a missing
                // or non-numeric itemId becomes 0, while itemName and categoryName pass through
                // possibly null.
                AnalyticsTracker.trackAddToWishlist(
                    this,
                    it.price ?: 0.0,
                    it.itemId?.toIntOrNull() ?: 0,
                    it.itemName,
                    it.categoryName,
                    sessionId
                )
                // This call gets the raw nullable fields, and the same sessionId as the call
                // above.
                AnalyticsTracker.instance.trackAddToWishlistEvent(
                    it.price,
                    it.itemId,
                    it.itemName,
                    it.viewType,
                    it.categoryName,
                    it.imageUrl,
                    sessionId
                )
            }
        }
        // Returns null whether or not data was null, so no result string goes back.
        return null
    }

    override fun bindExecutor(executor: JsExecutor) {
    }
}
