package app.product.sku

/**
 * Groups SKU options under one title.
 */
data class SkuGroup(val title: String, val options: List<SkuOption>)
