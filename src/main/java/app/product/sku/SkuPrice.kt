package app.product.sku

import java.math.BigDecimal

/**
 * Holds a price, suggested price and optional label.
 */
data class SkuPrice(
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val priceLabel: String?,
)
