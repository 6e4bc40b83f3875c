/*
 * Holds the picture URL of one product in a preview.
 */
package shoppingcart.preview

data class ProductDetail(
    val picUrl: String
)
