/*
 * Handles SelectContent tracking events by passing their fields to AnalyticsTracker. The public
 * SelectContentReceiver forwards every call to a private SelectContentHandler, which is built once
 * from the @JsiEvent annotation found on DcSelectContentEventData. parse turns the JSON into data,
 * and handleParsed then sends that data to trackPageEvent.
 */
package tracking

import analytics.AnalyticsTracker
import com.google.gson.Gson
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import app.webview.js.JsBridge
import app.jsbridge.JsTargetMethod

class SelectContentReceiver : JsiHandler<DcSelectContentEventData> {
    // Event name and method are read from the @JsiEvent annotation of the data class
    private val handler = SelectContentHandler(
        DcSelectContentEventData::class.annotations.firstOrNull { it is JsiEvent } as? JsiEvent
    )

    /**
     * If the annotation is not found, the lookup yields null, so both eventName and method are
     * null.
     */
    override val eventName: String?
        get() = handler.eventName
    override val method: JsTargetMethod?
        get() = handler.method

    override fun handleParsed(
        scope: ControllerScope,
        parsed: DcSelectContentEventData?,
        callbackId: String?
    ) = handler.handleParsed(scope, parsed, callbackId)

    /**
     * Does nothing; neither class keeps the JsBridge.
     */
    override fun bindExecutor(executor: JsBridge) {}

    override fun parse(json: String): DcSelectContentEventData? = handler.parse(json)
}

private class SelectContentHandler(event: JsiEvent?) : JsiHandler<DcSelectContentEventData> {

    override val eventName: String? = event?.eventName
    override val method: JsTargetMethod? = event?.method

    /**
     * A null parsed value tracks nothing. Otherwise the call passes a leading null, then
     * contentType, itemId, itemName, viewType, viewId, contentLink and contentSource by position,
     * so this order has to match trackPageEvent's parameters.
     */
    override fun handleParsed(scope: ControllerScope, parsed: DcSelectContentEventData?, callbackId: String?): String? {
        parsed?.let {
            AnalyticsTracker.getInstance().trackPageEvent(
                null,
                it.contentType,
                it.itemId,
                it.itemName,
                it.viewType,
                it.viewId,
                it.contentLink,
                it.contentSource
            )
        }
        // Returns null in every case, whether or not anything was tracked.
        return null
    }

    override fun bindExecutor(executor: JsBridge) {}

    /**
     * Creates a new Gson on each call. Gson returns null for empty input and throws
     * JsonSyntaxException on malformed JSON.
     */
    override fun parse(json: String): DcSelectContentEventData? =
        Gson().fromJson(json, DcSelectContentEventData::class.java)
}
