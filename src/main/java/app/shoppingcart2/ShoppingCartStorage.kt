/*
 * Keeps the cart's default data as a JSON string in SharedPreferences and offers helpers for cart
 * response JSON. One helper pulls out the Data object, and another updates quantities inside an
 * item list. The prefs field must be assigned before defaultData or saveDefaultData is used, since
 * both go through it.
 */
package app.shoppingcart2

import android.content.SharedPreferences
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import shoppingcart.salepage.CartActions
import shoppingcart.salepage.SalePageCartItem

class ShoppingCartStorage {
    private val KEY_DEFAULT_DATA = "com.torlanix.shoppingcart.default.data"
    /**
     * Parses the stored string again on every read, so each access returns a new object and edits
     * to it are not saved.
     */
    val defaultData: JsonObject
        get() = JsonParser.parseString(prefs.getString(KEY_DEFAULT_DATA, null)).asJsonObject

    fun saveDefaultData(defaultData: String?) {
        // commit writes synchronously, so the value is stored once this returns.
        prefs.edit().putString(KEY_DEFAULT_DATA, defaultData).commit()
    }
    lateinit var prefs: SharedPreferences
    lateinit var listener: CartActions.CartStep


    companion object {
        /**
         * Returns the response's Data object, or a new empty object when the key is absent, so
         * callers need no null check.
         */
        fun extractData(response: JsonObject): JsonObject {
            return response["Data"]?.asJsonObject ?: JsonObject()
        }

        // Writes the item's quantity into every list entry that matches it.
        fun applyQuantity(saleItemList: JsonArray?, item: SalePageCartItem) {
            saleItemList?.let {
                for (salePageElem in it) {
                    val jsonObject = salePageElem.asJsonObject
                    val salePageId = jsonObject["SalePageId"].asInt
                    val skuId = jsonObject["SaleProductSKUId"].asInt
                    val salePageGroupSeq = jsonObject["SalePageGroupSeq"].asInt
                    // Same four-field match as RenvoTorMatcher, with a null PointsPayPair
                    // treated as id 0.
                    val pointsPayId =
                        if (jsonObject["PointsPayPair"].isJsonNull) 0 else jsonObject["PointsPayPair"].asJsonObject["PointsPayId"].asInt
                    if (salePageId == item.salePageIdValue &&
                        skuId == item.saleProductSkuIdValue &&
                        salePageGroupSeq == item.salePageGroupSeqValue &&
                        pointsPayId == item.pointsPayId
                    )
                        // Changes the entry inside the array itself. Several matching entries each
                        // get the same quantity, and no match leaves the list unchanged.
                        jsonObject.addProperty("Qty", item.qtyValue)
                }
            }
        }
    }
}
