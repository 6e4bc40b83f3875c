package app.product.sku

/**
 * Pairs an image URL with a property name set string.
 */
data class SkuImage(val url: String, val propertyNameSet: String)
