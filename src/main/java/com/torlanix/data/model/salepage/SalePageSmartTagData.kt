/*
 * Converts a GraphQL smart-tag page into plain lists of tags and SalePageShort products for the
 * sale page layer. The secondary constructor runs tagsOf and productsOf on the same page. Each of
 * them drops null entries and turns a missing list into an empty one, so neither result list is
 * ever null.
 */
package com.torlanix.data.model.salepage

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotionResponse
import com.torlanix.graphql.api.Android_smartTagDataQuery
import java.math.BigDecimal

data class SalePageSmartTagData(
    val tags: List<Android_smartTagDataQuery.Tag>,
    val productList: List<SalePageShort>
) {
    companion object {
        /**
         * Keeps at most SALE_PAGE_SMART_TAG_MAX_COUNT non-null tags, in their original order; for
         * example, 14 tags with 2 nulls leave 12, and only the first 10 of those are kept.
         */
        private fun tagsOf(data: Android_smartTagDataQuery.Page): List<Android_smartTagDataQuery.Tag> {
            return data.tags
                ?.filterNotNull()
                ?.take(SALE_PAGE_SMART_TAG_MAX_COUNT)
                ?: emptyList()
        }

        private fun productsOf(data: Android_smartTagDataQuery.Page): List<SalePageShort> {
            return data.productInfo
                ?.productList
                ?.filterNotNull()
                .orEmpty()
                .map { product ->
                    SalePageShort().apply {
                        SalePageId = product.id ?: 0
                        Title = product.title
                        PicUrl = product.imageUrl
                        // Prices are parsed from their string form into BigDecimal, so a missing
                        // price becomes zero rather than null.
                        Price = product.salePrice?.run { BigDecimal(toString()) } ?: BigDecimal.ZERO
                        SuggestPrice = product.suggestPrice?.run { BigDecimal(toString()) } ?: BigDecimal.ZERO
                        // The favourite and sold-out flags are always set to false here, whatever
                        // the product data holds.
                        IsFav = false
                        IsSoldOut = false
                        priceDisplayType = PriceDisplayType.from(product.priceDisplayType?.rawValue)
                        pairsPoints = product.pairsPoints ?: 0
                        pairsPrice = product.pairsPrice?.run { BigDecimal(toString()) } ?: BigDecimal.ZERO
                        displayTags = DisplayTagGroup.fromBff(
                            product
                                .displayTags
                                ?.mapNotNull { it?.fragments?.displayTag }
                        )
                        promotionPriceList = PricePromotionResponse.fromBff(product.promotionPrices)
                        metafields = product.metafields?.fieldMap.orEmpty()
                    }
                }
        }
    }

    constructor(data: Android_smartTagDataQuery.Page) : this(
        tags = tagsOf(data),
        productList = productsOf(data)
    )
}
