/*
 * Sealed price model in which a product has either a single price or a minimum-to-maximum range.
 * Both forms carry suggested prices, an optional points-payment price and point count, and an
 * optional label.
 */
package product.sku

import java.math.BigDecimal

sealed class ProductPrice {
    data class Price(
        val price: BigDecimal,
        val suggestPrice: BigDecimal,
        val pointsPayPrice: BigDecimal?,
        val pointsPayPoint: Int?,
        val priceLabel: String?
    ) : ProductPrice()

    data class PriceRange(
        val minPrice: BigDecimal,
        val maxPrice: BigDecimal,
        val minSuggestPrice: BigDecimal,
        val maxSuggestPrice: BigDecimal,
        val pointsPayPrice: BigDecimal?,
        val pointsPayPoint: Int?,
        val priceLabel: String?
    ) : ProductPrice()
}
