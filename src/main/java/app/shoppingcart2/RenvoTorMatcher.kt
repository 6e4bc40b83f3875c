/*
 * Predicate that tells whether a JSON cart entry is the given cart item, requiring equal sale page
 * id, SKU id, group sequence and points-pay id.
 */
package app.shoppingcart2

import com.google.gson.JsonElement
import shoppingcart.salepage.SalePageCartItem

class RenvoTorMatcher(
    private val item: SalePageCartItem
) : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        // The input must be a JsonElement holding an object, or the cast and lookups throw.
        val jsonObject = (p1 as JsonElement).asJsonObject
        val salePageId = jsonObject["SalePageId"].asInt
        val skuId = jsonObject["SaleProductSKUId"].asInt
        val salePageGroupSeq = jsonObject["SalePageGroupSeq"].asInt
        // A JSON null PointsPayPair counts as id 0.
        val pointsPayId =
            if (jsonObject["PointsPayPair"].isJsonNull) 0 else jsonObject["PointsPayPair"].asJsonObject["PointsPayId"].asInt
        return salePageId == item.salePageIdValue &&
                skuId == item.saleProductSkuIdValue &&
                salePageGroupSeq == item.salePageGroupSeqValue &&
                pointsPayId == item.pointsPayId
    }

}
