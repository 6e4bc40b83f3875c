/*
 * Parses JSON event strings from page JavaScript with Gson into JsiEventPayload and hands each
 * decoded payload to an optional callback. sendTracking also maps the data of PageViewed, Refund
 * and CancelOrder events into typed models for the analytics tracker. Unreadable input is dropped
 * rather than thrown back to JavaScript.
 */
package web.bridge

import android.webkit.JavascriptInterface
import analytics.AnalyticsTracker
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torlanix.nineyiwebview.core.receiver.JsiEventPayload
import tracking2.CancelOrderEventData
import tracking2.PageViewEventData
import tracking2.RefundEventData

class WebViewBridge() {

    /**
     * While null, sendTracking still sends events to analytics but forwards nothing.
     */
    internal var trackingCallback: ((JsiEventPayload) -> Unit)? = null

    /**
     * Returns null instead of throwing, so a malformed data object never reaches the tracker.
     */
    private fun <T : Any> parseJson(dataModel: Class<T>, jsonObject: JsonObject): T? {
        return try {
            val json = Gson()
            json.fromJson(jsonObject, dataModel)
        } catch (e: Exception) {
            null
        }
    }

    @JavascriptInterface
    fun triggerApp(payloadString: String?) {
        // Null, empty or unparsable strings all become null, so the callback only sees decoded
        // payloads.
        val payload = try {
            if (!payloadString.isNullOrEmpty()) {
                val json = Gson()
                json.fromJson(payloadString, JsiEventPayload::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }

        payload?.let { trackingCallback?.invoke(it) }
    }

    @JavascriptInterface
    fun sendTracking(payLoadString: String) {
        val payload = try {
            if (payLoadString.isNotEmpty()) {
                val json = Gson()
                json.fromJson(payLoadString, JsiEventPayload::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }

        payload?.let {
            trackingCallback?.invoke(it)
        }

        // Runs after the callback, which sees every event; unmatched event types stop here.
        when (payload?.eventType) {
            "PageViewed" -> {
                // Skipped when data is missing or won't map; a missing isPopupView counts as
                // false.
                payload?.data?.let {
                    parseJson(PageViewEventData::class.java, it)
                }?.also { data ->
                    AnalyticsTracker.getInstance()
                        .trackViewPage(
                            data.viewType,
                            data.viewTitle,
                            data.viewId,
                            data.viewFrom,
                            isPopup = data.isPopupView ?: false
                        )
                }
            }

            "Refund" -> {
                // Refund and CancelOrder pass the whole parsed model to the tracker.
                payload?.data?.let {
                    parseJson(RefundEventData::class.java, it)
                }?.also { data ->
                    val googleAnalyticsHelper = AnalyticsTracker.getInstance()
                    googleAnalyticsHelper.trackRefundEvent(data)
                }
            }

            "CancelOrder" -> {
                payload?.data?.let {
                    parseJson(CancelOrderEventData::class.java, it)
                }?.let { data ->
                    val googleAnalyticsHelper = AnalyticsTracker.getInstance()
                    googleAnalyticsHelper.trackCancelOrderEvent(data)
                }
            }
        }
    }
}
