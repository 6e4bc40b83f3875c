/*
 * Handles AddToCart events coming over the web view bridge. It parses the JSON into
 * DcAddToCartEventData and reports the item twice to AnalyticsTracker, both times with one shared
 * generated session id. eventName and method are copied from the given JsiEvent and are null when
 * it is null. bindExecutor does nothing, and handleParsed always returns null, so no value goes
 * back to the callback.
 */
package tracking

import android.content.Context
import analytics.AnalyticsTracker
import app.jsbridge.JsTargetMethod
import app.webview.js.JsBridge
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import brivanor.setting.GsonHelper

class AddToCartEventHandler(
    event: JsiEvent?,
    activity: NyBaseActionBarActivity
) : JsiHandler<DcAddToCartEventData> {

    override val eventName: String? = event?.eventName
    override val method: JsTargetMethod? = event?.method

    override fun bindExecutor(executor: JsBridge) {
    }

    override fun parse(json: String): DcAddToCartEventData? {
        return GsonHelper.fromJson2(json, "json", json, DcAddToCartEventData::class.java)
    }

    override fun handleParsed(
        controllerScope: ControllerScope,
        event: DcAddToCartEventData?,
        callback: String?
    ): String? {
        // A null event skips both tracking calls. Missing values get defaults: a null price
        // becomes 0.0, a null or non-numeric itemId such as "A12" becomes 0, and a null quantity
        // becomes 1.
        event?.let { data ->
            val sessionId = AnalyticsTracker.Helper.generateSessionId()

            // Native analytics
            AnalyticsTracker.Helper
                .trackAddToCart(
                    context,
                    data.price?.toDouble() ?: 0.0,
                    data.itemId?.toIntOrNull() ?: 0,
                    data.itemName ?: "",
                    data.quantity ?: 1,
                    sessionId
                )

            // Add-to-cart event with the full item details
            AnalyticsTracker.Helper.getInstance()
                .trackAddToCartEvent(
                    data.quantity?.toLong() ?: 1,
                    data.itemId,
                    data.itemName,
                    data.price?.toDouble() ?: 0.0,
                    data.skuId,
                    data.skuName,
                    data.viewType,
                    data.categoryName,
                    data.imageUrl,
                    data.categoryId,
                    sessionId,
                    data.trackingId,
                    data.viewTitle,
                    data.viewId,
                    data.contentSource
                )
        }
        return null
    }

    /**
     * Holds the activity as a plain Context for the first tracking call. It is set during
     * construction, so it is ready before handleParsed can be called.
     */
    private val context: Context = activity
}
