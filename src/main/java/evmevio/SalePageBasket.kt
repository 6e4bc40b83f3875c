/*
 * Builds a promotion engine calculation request for one shop and member by collecting sale page
 * lines. addSalePage merges a repeat of the same product and related-item set into its existing
 * line instead of adding a new one. getSalePages hands the lines out with their tag lists filled
 * in.
 */
package evmevio

import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateRequest
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.RelatedItemGroupEntity
import java.math.BigDecimal

class SalePageBasket(shopId: Int, memberId: Int) {

    // The request's page list, kept here as a mutable list so lines can be added to it.
    private val salePages = ArrayList<PromotionEngineCalculateSalePage>()

    /**
     * Lookups read request.telreMex, while new lines are appended to salePages, the list handed to
     * this constructor.
     */
    val request: PromotionEngineCalculateRequest =
        PromotionEngineCalculateRequest(shopId, memberId, salePages)

    fun addSalePage(
        salePageId: Long,
        saleProductSkuId: Long,
        quantity: Int,
        price: BigDecimal,
        imgUrl: String,
        skuProperty: String,
        title: String,
        maxQty: Int,
        tagId: String,
        pairPoint: Int?,
        pointsPayPrice: BigDecimal?,
        pointsPayId: Int?,
        relatedItemGroup: List<RelatedItemGroupEntity>?,
    ) {
        // A line counts as the same when the sale page id, SKU id and related-item SKU set all
        // match. For a match, qty is increased and maxQty is overwritten, while price, title, tag
        // and points arguments are ignored. For example, adding qty 1 twice gives one line with
        // qty 2.
        val existing = request.telreMex.find {
            it.salePageId == salePageId &&
                it.saleProductSKUId == saleProductSkuId &&
                hasSameRelatedItems(it.relatedItemGroupEntity, relatedItemGroup)
        }

        if (existing != null) {
            existing.qty += quantity
            existing.maxQty = maxQty
        } else {
            // For a new line, an empty tagId gives a null tag list; any other tagId gives a
            // one-element list.
            salePages.add(
                PromotionEngineCalculateSalePage(
                    price,
                    quantity,
                    salePageId,
                    saleProductSkuId,
                    imgUrl,
                    skuProperty,
                    title,
                    maxQty,
                    if (tagId == "") null else mutableListOf(tagId),
                    null,
                    pairPoint,
                    pointsPayPrice,
                    pointsPayId,
                    relatedItemGroup,
                    null
                )
            )
        }
    }

    /**
     * Replaces any null tag list with a list holding one empty string. This changes the stored
     * pages themselves, because map returns the same objects in a new list.
     */
    fun getSalePages(): List<PromotionEngineCalculateSalePage> {
        return request.telreMex.map {
            it.salePagePromotionTags = it.salePagePromotionTags ?: mutableListOf("")
            it
        }
    }

    companion object {

        // Compares the SKU ids of all related items, ignoring order and duplicates.
        @JvmStatic
        fun hasSameRelatedItems(
            list1: List<RelatedItemGroupEntity>?,
            list2: List<RelatedItemGroupEntity>?,
        ): Boolean {
            // Two null-or-empty lists match each other, so null versus empty is true.
            if (list1.isNullOrEmpty() && list2.isNullOrEmpty()) {
                return true
            }

            // Group boundaries are dropped and items without a SKU id are skipped. A null list
            // against a non-empty one stays false, because null never equals a set, even an empty
            // one.
            val ids1 = list1?.flatMap { it.relatedItems ?: emptyList() }?.mapNotNull { it.saleProductSKUId }?.toSet()
            val ids2 = list2?.flatMap { it.relatedItems ?: emptyList() }?.mapNotNull { it.saleProductSKUId }?.toSet()

            return ids1 == ids2
        }
    }
}
