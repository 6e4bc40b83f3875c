/*
 * Turns an add-to-cart event from the web view into two analytics reports. parse maps the JSON to
 * AddToCartEvent. For a non-null event, handleParsed first calls the cart count update, then
 * reports to AnalyticsTracker twice with one shared session id, and it always returns null.
 */
package tracking2

import analytics.AnalyticsTracker
import app.location.ShoppingCartCountHelper
import app.tracking.event.AddToCartEvent
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import brivanor.setting.GsonHelper
import brivanor.setting.fromJson
import app.webview.js.JsBridge as JsExecutor

/**
 * AddToCart
 * 加入購物車
 */
class PurchaseReceiver(eventData: JsiEvent?, private val context: NyBaseActionBarActivity) : JsiHandler<Any> {

    override val eventName = eventData?.eventName
    override val method = eventData?.method

    override fun parse(json: String): Any? {
        return json.fromJson<AddToCartEvent>()
    }

    override fun handleParsed(scope: ControllerScope, data: Any?, callbackId: String?): String? {
        (data as AddToCartEvent?)?.let {
            // run makes the activity the receiver, so the this passed to trackAddToCart is the
            // activity while it stays the event.
            context.run {
                ShoppingCartCountHelper.updateShoppingCartCount(null)
                // One id for both calls gives the two reports the same session.
                val sessionId = AnalyticsTracker.Helper.generateSessionId()
                // Missing values get defaults: a null price becomes 0.0, an itemId of "A12" fails
                // toIntOrNull and becomes 0 while "42" gives 42, a null name becomes "" and a null
                // quantity becomes 1.
                AnalyticsTracker.trackAddToCart(
                    this,
                    it.price ?: 0.0,
                    it.itemId?.toIntOrNull() ?: 0,
                    it.itemName ?: "",
                    it.quantity?.toInt() ?: 1,
                    sessionId
                )
                // This call gets the raw nullable fields, with none of the defaults above.
                AnalyticsTracker.instance.trackAddToCartEvent(
                    it.quantity,
                    it.itemId,
                    it.itemName,
                    it.price,
                    it.skuId,
                    it.skuName,
                    it.viewType,
                    it.categoryName,
                    it.imageUrl,
                    it.categoryId,
                    sessionId,
                    it.trackingId,
                    it.viewTitle,
                    it.viewId
                )
            }
        }
        return null
    }

    override fun bindExecutor(executor: JsExecutor) {
    }
}
