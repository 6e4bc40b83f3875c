/*
 * Turns the web page's remove-from-wishlist message into an analytics call: the JSON payload is
 * parsed into a RemoveFromWishListEvent, and a parsed event's item id, name, price and category go
 * to trackRemoveFromWishlist with no image; when parsing gives null, nothing is tracked.
 */
package tracking2

import analytics.AnalyticsTracker
import app.jsbridge.JsTargetMethod
import app.tracking.event.RemoveFromWishListEvent
import app.webview.js.JsBridge as JsExecutor
import app.webview6.ControllerScope
import brivanor.setting.fromJson
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler

/**
 * RemoveFromWishList
 * 移除收藏: the tracking counterpart of [RefundTrackingReceiver] (AddToWishList). Event name and
 * method come from the JsiEvent annotation on RemoveFromWishListEvent.
 */
class PermissionReceiver : JsiHandler<RemoveFromWishListEvent> {

    /**
     * Read once per handler; null when the class carries no JsiEvent annotation, which leaves
     * eventName and method null as well.
     */
    private val event: JsiEvent? =
        RemoveFromWishListEvent::class.annotations.filterIsInstance<JsiEvent>().firstOrNull()

    override val eventName: String? = event?.eventName

    override val method: JsTargetMethod? = event?.method

    override fun parse(payload: String): RemoveFromWishListEvent? = payload.fromJson<RemoveFromWishListEvent>()

    override fun handleParsed(scope: ControllerScope, parsed: RemoveFromWishListEvent?, requestCode: String?): String? {
        parsed?.let {
            AnalyticsTracker.instance.trackRemoveFromWishlist(it.itemId, it.itemName, it.price, it.categoryName, null)
        }
        // Nothing is returned to the page.
        return null
    }

    override fun bindExecutor(executor: JsExecutor) = Unit
}
