/*
 * Handles ViewItemList tracking events. The JSON is parsed into DcViewItemListEventData, its items
 * are converted to AnalyticsItem values, and the list is reported through the tracker's gaTracker.
 * ViewItemListReceiver forwards every call to a private ViewItemListHandler created once from the
 * @JsiEvent annotation on the data class, so both classes report the same eventName and method.
 */
package tracking

import analytics.AnalyticsTracker
import com.google.gson.Gson
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import app.webview.js.JsBridge
import app.jsbridge.JsTargetMethod
import wp.AnalyticsItem

class ViewItemListReceiver : JsiHandler<DcViewItemListEventData> {
    // Event name and method are read from the @JsiEvent annotation of the data class
    private val handler = ViewItemListHandler(
        DcViewItemListEventData::class.annotations.firstOrNull { it is JsiEvent } as? JsiEvent
    )

    override val eventName: String?
        get() = handler.eventName
    override val method: JsTargetMethod?
        get() = handler.method

    override fun handleParsed(
        scope: ControllerScope,
        parsed: DcViewItemListEventData?,
        callbackId: String?
    ) = handler.handleParsed(scope, parsed, callbackId)

    /**
     * Does nothing; neither class keeps the JsBridge.
     */
    override fun bindExecutor(executor: JsBridge) {}

    override fun parse(json: String): DcViewItemListEventData? = handler.parse(json)
}

private class ViewItemListHandler(event: JsiEvent?) : JsiHandler<DcViewItemListEventData> {

    override val eventName: String? = event?.eventName
    override val method: JsTargetMethod? = event?.method

    /**
     * Tracks only when parsing produced a value, and returns null in every case.
     */
    override fun handleParsed(scope: ControllerScope, parsed: DcViewItemListEventData?, callbackId: String?): String? {
        parsed?.let { data ->
            trackViewItemList(data)
        }
        return null
    }

    override fun bindExecutor(executor: JsBridge) {}

    /**
     * Gson yields null for empty input, in which case handleParsed tracks nothing; malformed JSON
     * throws JsonSyntaxException.
     */
    override fun parse(json: String): DcViewItemListEventData? =
        Gson().fromJson(json, DcViewItemListEventData::class.java)

    private fun trackViewItemList(data: DcViewItemListEventData) {
        val tracker = AnalyticsTracker.getInstance()
        // Null strings become empty and a null price becomes "0". A price of 12.50 is passed as
        // "12.50" because BigDecimal.toString keeps the scale. A null items list becomes an empty
        // list.
        val items = data.items?.map { viewItem ->
            AnalyticsItem(
                viewItem.itemId.orEmpty(),
                viewItem.itemName.orEmpty(),
                viewItem.price?.toString() ?: "0",
                viewItem.affiliation.orEmpty()
            )
        }.orEmpty()
        // Nothing is tracked for an empty item list
        if (items.isNotEmpty()) {
            // Nothing is sent when gaTracker is null. A null currency falls back to
            // AnalyticsTracker.getCurrency(), and the two nulls are passed through unchanged.
            tracker.gaTracker?.trackItemListView(
                data.contentType.orEmpty(),
                data.contentSource.orEmpty(),
                data.viewType.orEmpty(),
                data.currency ?: AnalyticsTracker.getCurrency(),
                null,
                null,
                items
            )
        }
    }
}
