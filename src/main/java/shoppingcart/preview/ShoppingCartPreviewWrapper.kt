/*
 * Pairs a preview type string with the products listed under it.
 */
package shoppingcart.preview

data class ShoppingCartPreviewWrapper(
    val previewType: String,
    val productList: List<ProductDetail>,
)
