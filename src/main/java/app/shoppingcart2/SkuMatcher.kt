/*
 * Predicate that matches a JSON cart entry to the item by SKU id alone, comparing both sides as
 * longs.
 */
package app.shoppingcart2

import com.google.gson.JsonElement
import shoppingcart.salepage.SalePageCartItem

class SkuMatcher(
    private val item: SalePageCartItem
) : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        val jsonObject = (p1 as JsonElement).asJsonObject
        return jsonObject["SaleProductSKUId"].asLong == item.saleProductSkuIdValue.toLong()

    }

}
