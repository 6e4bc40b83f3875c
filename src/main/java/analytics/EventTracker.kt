/*
 * Turns analytics calls into flat string maps and hands them to a TrackEventDispatcher built from
 * the constructor arguments. Each track method fills an EventBuilder with an event name and typed
 * values, then calls buildStringParams, which numbers each non-null value into a key slot and a
 * typed value slot. The resulting map goes to TrackEventDispatcher.sendDefault together with this
 * tracker's dispatcher. The put helpers write into a caller's map instead: they copy extra entries
 * under a "cbd." prefix or spread a product list into numbered item fields.
 */
package analytics

import android.content.Context
import app.startup3.AppPreferences
import app.tracking.event.TrackingSalePage
import com.google.gson.Gson
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList
import recommend.RecommendTrackingItem

class EventTracker(val context: Context, idManager: AppPreferences, timeProvider: TimeProvider, advertisingIdProvider: AdvertisingIdProvider) {

    /**
     * Created once per tracker; each track method sends through this instance.
     */
    val dispatcher: TrackEventDispatcher = TrackEventDispatcher(context, idManager, timeProvider, advertisingIdProvider)

    class EventBuilder {
        private val eventNameKey = "evtn"
        // The %d in each template is filled with the parameter's 1-based slot number, so the key
        // and its value share a number, e.g. evtk2 with evtvi2.
        private val PARAM_K = "evtk%d"
        private val PARAM_VI = "evtvi%d"
        private val PARAM_VS = "evtvs%d"
        private val PARAM_VD = "evtvd%d"

        // Raw values waiting to be numbered; stringParams holds the finished output, including the
        // event name, which takes no slot.
        private val params = HashMap<String, Any?>()
        private val stringParams = HashMap<String, String>()

        fun setEventName(eventName: String) {
            stringParams[eventNameKey] = eventName
        }

        // A repeated key replaces the earlier value, and a null value is kept here but dropped at
        // build time.
        fun addParam(value: Any?, key: String) {
            params[key] = value
        }

        // Slots are numbered in HashMap iteration order, not in the order of the addParam calls.
        // For example, cart_viewed with 12.5 and 3 could give evtk1=cart_amount, evtvd1=12.5,
        // evtk2=number_of_products, evtvi2=3, or the same pairs with the numbers swapped. Int and
        // Long both use the vi slot.
        fun buildStringParams(): HashMap<String, String> {
            var count = 1
            params.forEach { entry ->
                if (entry.value != null) {
                    stringParams[PARAM_K.format(count)] = entry.key
                    // A value of any type other than these four still gets its evtk key and a
                    // number, but it gets no value entry.
                    when (entry.value) {
                        is String -> stringParams[PARAM_VS.format(count)] = entry.value as String
                        is Int -> stringParams[PARAM_VI.format(count)] = (entry.value as Int).toString()
                        is Double -> stringParams[PARAM_VD.format(count)] = (entry.value as Double).toString()
                        is Long -> stringParams[PARAM_VI.format(count)] = (entry.value as Long).toString()
                    }
                    count++
                }
            }
            return stringParams
        }

    }

    /**
     * Does nothing for a null or empty source. Otherwise it adds each entry as "cbd.<key>" and
     * overwrites a key already present in the target.
     */
    fun putPrefixedEntries(to: HashMap<String, String>, from: HashMap<String, String>?) {
        if (from.isNullOrEmpty()) {
            return
        }

        for (entry in from) {
            if (entry.value != null) {
                val prefixedKey = "cbd.${entry.key}"
                to[prefixedKey] = entry.value
            }
        }
    }

    /**
     * Numbering starts at 1, so the second sale is written as item_id_2, price_2 and so on.
     */
    fun putSalePageItems(to: HashMap<String, String>, saleList: SalePageGroupList) {
        var count = 1
        for (individualSale in saleList.telreMex) {
            to["item_id_$count"] = individualSale.salePageId.toString()
            // A null title is written as an empty string.
            to["item_name_$count"] = individualSale.title.orEmpty()
            to["sku_id_$count"] = individualSale.saleProductSKUId.toString()
            to["sku_name_$count"] = individualSale.skuPropertyDisplay
            to["quantity_$count"] = individualSale.qty.toString()
            // A missing averagePayment produces the text "null".
            to["price_$count"] = individualSale.averagePayment?.toDouble().toString()
            ++count
        }
    }

    /**
     * A null list writes nothing. Null fields become the text "null" through toString.
     */
    fun putCartItems(to: HashMap<String, String>, cartList: List<TrackingSalePage>?) {
        var count = 1
        cartList?.let {
            for (individualSale in cartList) {
                to["item_id_$count"] = individualSale.salePageId.toString()
                to["item_name_$count"] = individualSale.title.toString()
                to["sku_id_$count"] = individualSale.skuId.toString()
                to["sku_name_$count"] = individualSale.skuName.toString()
                to["quantity_$count"] = individualSale.quantity.toString()
                to["price_$count"] = individualSale.price.toString()
                ++count
            }
        }
    }

    fun trackCartViewed(amount: Double, numOfProducts: Int) {
        val eventBuilder = EventBuilder().apply {
            setEventName("cart_viewed")
            addParam(amount, "cart_amount")
            addParam(numOfProducts, "number_of_products")
        }
        val stringParams = eventBuilder.buildStringParams()
        TrackEventDispatcher.sendDefault(dispatcher, stringParams)
    }

    fun trackItemListView(
        contentType: String,
        contentSource: String,
        viewType: String,
        currency: String,
        itemListId: String?,
        itemListName: String?,
        items: List<Any>
    ) {
        val eventBuilder = EventBuilder().apply {
            // The list id and name are left out when null. The items list is sent as a single JSON
            // string made by Gson.
            itemListId?.let { addParam(itemListId, "item_list_id") }
            itemListName?.let { addParam(itemListName, "item_list_name") }
            addParam(contentType, "content_type")
            addParam(contentSource, "content_source")
            addParam(viewType, "view_type")
            addParam(currency, "currency")
            addParam(Gson().toJson(items), "items")
            setEventName("view_item_list")
        }
        val stringParams = eventBuilder.buildStringParams()
        TrackEventDispatcher.sendDefault(dispatcher, stringParams)
    }

    /**
     * A list of recommended products was shown: sent as view_item_list, with the recommendation's
     * scenario as the list id, its tracking uuid, and the products as one JSON string.
     */
    fun trackRecommendProducts(
        contentType: String,
        contentSource: String,
        viewFrom: String,
        currency: String,
        uuid: String,
        scenarioId: String,
        items: List<RecommendTrackingItem>
    ) {
        val eventBuilder = EventBuilder().apply {
            addParam(contentType, "content_type")
            addParam(contentSource, "content_source")
            addParam(viewFrom, "view_from")
            addParam(currency, "currency")
            addParam(uuid, "uuid")
            addParam(scenarioId, "item_list_id")
            addParam(Gson().toJson(items), "items")
            setEventName("view_item_list")
        }
        val stringParams = eventBuilder.buildStringParams()
        TrackEventDispatcher.sendDefault(dispatcher, stringParams)
    }

    /**
     * Null arguments are passed to addParam but then dropped by buildStringParams, so they never
     * reach the output.
     */
    fun trackContentSelected(
        contentType: String?,
        itemId: String?,
        itemName: String?,
        viewType: String?,
        viewId: String?,
        viewTitle: String?,
        contentLink: String? = null,
        currency: String? = null,
        itemListId: String? = null
    ) {
        val eventBuilder = EventBuilder().apply {
            addParam(contentType, "content_type")
            addParam(itemId, "item_id")
            addParam(itemName, "item_name")
            addParam(viewType, "view_type")
            addParam(viewId, "view_id")
            addParam(viewTitle, "view_title")
            addParam(contentLink, "content_link")
            // When currency is given, it is sent under the content_source key.
            currency?.let { addParam(currency, "content_source") }
            itemListId?.let { addParam(itemListId, "item_list_id") }
            setEventName("select_content")
        }
        val stringParams = eventBuilder.buildStringParams()
        TrackEventDispatcher.sendDefault(dispatcher, stringParams)
    }
}
