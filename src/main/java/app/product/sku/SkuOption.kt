package app.product.sku

/**
 * Names a SKU option and its property name set.
 */
data class SkuOption(
    val name: String,
    val propertyNameSet: String,
)
