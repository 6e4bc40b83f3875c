package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

/**
 * Applies promotion prices to sale page prices. A promotion counts when [now] lies between its
 * start and end time (an end time of 0 means open-ended) and it is either for everyone (empty
 * member collection id) or for a member collection the member belongs to. Of the promotions that
 * count, the lowest price below the original price wins. When [isSuggestPriceShowPrice] is set, a
 * discounted price is shown against the original selling price instead of the suggested price.
 */
class PricePromotionMapper {

    fun mapDiscountPrice(
        originalPrice: OriginalPrice,
        memberCollectionIds: List<String>,
        pricePromotions: List<PricePromotion>,
        now: Long,
        isSuggestPriceShowPrice: Boolean,
    ): DiscountPrice {
        val best = pricePromotions
            .filter { isActive(it.memberCollectionId, it.startDateTime, it.endDateTime, memberCollectionIds, now) }
            .filter { it.price < originalPrice.price }
            .minByOrNull { it.price }
            ?: return DiscountPrice(originalPrice.price, originalPrice.suggestPrice)
        return DiscountPrice(
            price = best.price,
            suggestPrice = if (isSuggestPriceShowPrice) originalPrice.price else originalPrice.suggestPrice,
            label = best.label,
        )
    }

    fun mapSkuPromotionPrice(
        skuPriceInfo: SkuPriceInfo,
        memberCollectionIds: List<String>,
        skuPricePromotions: List<SkuPricePromotion>,
        now: Long,
        isSuggestPriceShowPrice: Boolean,
    ): SkuPromotionPriceInfo {
        val activePromotions = skuPricePromotions.filter {
            isActive(it.memberCollectionId, it.startDateTime, it.endDateTime, memberCollectionIds, now)
        }
        val skuPrices = skuPriceInfo.skuPropertyList.map { sku ->
            val price = sku.price ?: BigDecimal.ZERO
            val suggestPrice = sku.suggestPrice ?: BigDecimal.ZERO
            // The lowest promotion price for this SKU that is below its own price, with its label.
            val best = activePromotions
                .mapNotNull { promotion ->
                    promotion.priceList.firstOrNull { it.skuId == sku.skuId }
                        ?.let { discount -> discount.price to promotion.label }
                }
                .filter { it.first < price }
                .minByOrNull { it.first }
            if (best == null) {
                PromotionSkuPrice(sku.skuId, price, suggestPrice, null)
            } else {
                PromotionSkuPrice(
                    skuId = sku.skuId,
                    price = best.first,
                    suggestPrice = if (isSuggestPriceShowPrice) price else suggestPrice,
                    label = best.second,
                )
            }
        }
        val lowest = skuPrices.minByOrNull { it.price }
        return SkuPromotionPriceInfo(
            promotionSkuPriceList = skuPrices,
            minPrice = lowest?.price ?: BigDecimal.ZERO,
            maxPrice = skuPrices.maxOfOrNull { it.price } ?: BigDecimal.ZERO,
            minSuggestPrice = skuPrices.minOfOrNull { it.suggestPrice } ?: BigDecimal.ZERO,
            maxSuggestPrice = skuPrices.maxOfOrNull { it.suggestPrice } ?: BigDecimal.ZERO,
            label = lowest?.label ?: skuPrices.firstNotNullOfOrNull { it.label },
        )
    }

    private fun isActive(
        memberCollectionId: String,
        startDateTime: Long,
        endDateTime: Long,
        memberCollectionIds: List<String>,
        now: Long,
    ): Boolean {
        val started = now >= startDateTime
        val notEnded = endDateTime == 0L || now <= endDateTime
        val forMember = memberCollectionId.isEmpty() || memberCollectionIds.contains(memberCollectionId)
        return started && notEnded && forMember
    }
}
