/*
 * Holds one SKU's identity, property name set, original and promotion prices, three quantity
 * figures and a show flag as one immutable value, with a hand-written toString that lists every
 * field.
 */
package app.product.sku

data class SkuProperty2(
    val skuId: Long,
    val propertyNameSet: String,
    val originalPrice: SkuPrice,
    val promotionPrice: SkuPrice,
    val sellingQty: Int,
    val onceQty: Int,
    val stockQty: Int,
    val isShow: Boolean,
) {

    override fun toString(): String =
        "SkuProperty(skuId=$skuId, propertyNameSet=$propertyNameSet, originalPrice=$originalPrice, " +
            "promotionPrice=$promotionPrice, sellingQty=$sellingQty, onceQty=$onceQty, stockQty=$stockQty, " +
            "isShow=$isShow)"
}
