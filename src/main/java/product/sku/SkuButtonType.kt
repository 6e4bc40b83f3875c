/*
 * Four button kinds; the empty companion object lets extension functions target
 * SkuButtonType.Companion.
 */
package product.sku

enum class SkuButtonType {
    Check, BuyNow, AddToCart, NotStart;

    companion object
}
