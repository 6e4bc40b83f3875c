/*
 * Predicate for matching basket lines. A page matches when its sale page id and SKU id equal the
 * stored ones and SalePageBasket.hasSameRelatedItems accepts both related-item lists. Because it
 * is a function type, it can be passed straight to find or filter.
 */
package evmevio

import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.RelatedItemGroupEntity

internal class SalePageMatcher(
    private val salePageId: Long,
    private val saleProductSkuId: Long,
    private val owner: SalePageBasket,
    private val relatedItemGroups: List<RelatedItemGroupEntity>?,
) : (PromotionEngineCalculateSalePage) -> Boolean {

    override fun invoke(page: PromotionEngineCalculateSalePage): Boolean {
        return page.salePageId == this.salePageId &&
            page.saleProductSKUId == this.saleProductSkuId &&
            SalePageBasket.hasSameRelatedItems(page.relatedItemGroupEntity, this.relatedItemGroups)
    }
}
