/*
 * Works out how many units can be sold and reports that count to the callback. Bundle pages, whose
 * first item group has ruleTypeDef "SelraRel", query per-SKU selling quantities and report the
 * smallest. Other pages fetch a selling-quantity list and report its first entry. Network calls
 * run on Dispatchers.IO, and the callback runs back on the caller's context.
 */
package evmevio

import api.WebApiClient
import app.rx.ErrorHandler
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.promotion.selrarel.BundleSellingQtyRequest
import com.torlanix.data.model.promotion.selrarel.SelraRelBlock
import com.torlanix.data.model.promotion.v3.RelatedItemGroupEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SellingQtyListCoroutine(
    private val logErrors: Boolean,
    private val relatedItemGroups: MutableList<RelatedItemGroupEntity>?,
    private val salePageId: Long,
    private val shopId: Long,
    private val callback: CountListener,
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            // False when relatedItemGroups is null or empty, which sends the lookup to the plain
            // list fetch.
            val isBundle = relatedItemGroups?.firstOrNull()?.ruleTypeDef == "SelraRel"

            if (isBundle) {
                // The !! holds because isBundle is only true when a first group exists, but blocks
                // is null if that group has no relatedItems.
                val blocks = relatedItemGroups!!.first().relatedItems?.map {
                    // Each related item becomes one block, and a missing SKU id gives an empty SKU
                    // list instead of dropping the item.
                    SelraRelBlock(
                        it.optionalTypeId,
                        it.salePageId,
                        it.saleProductSKUId?.let { id -> listOf(id.toLong()) } ?: emptyList(),
                    )
                }
                val response = withContext(Dispatchers.IO) {
                    api.bundleSellingQty(
                        ConfigManager.getShopId(),
                        BundleSellingQtyRequest(
                            blocks,
                            salePageId,
                            shopId,
                        ),
                    )
                }
                // The bundle can only be sold as often as its scarcest SKU allows
                val minQty = response.data
                    ?.flatMap { it.blockSkuSellingQtyList ?: emptyList() }
                    ?.minByOrNull { it.sellingQty ?: 0 }
                    ?.sellingQty ?: 0
                // Example: quantities 5, null and 3 report 0, because null is ranked as 0 and its
                // null value falls back to 0; missing data also reports 0.
                callback.onCount(minQty)
            } else {
                val result = withContext(Dispatchers.IO) {
                    api.SellingQtyListNewFetch(
                        arrayListOf(shopId.toInt()),
                    ).fetch()
                }
                // Only the first entry is used, and an empty result reports 0.
                val sellingQty = if (result.isNotEmpty()) result[0] else null
                callback.onCount(sellingQty?.SellingQty ?: 0)
            }
        } catch (throwable: Throwable) {
            // On failure the callback is never called, so no count is delivered.
            if (logErrors) {
                ErrorHandler.handleError(throwable)
            }
        }
    }
}
