/*
 * Groups a product card's favourite and cart button visibility with an image ratio string.
 */
package salepage

data class ProductCardAttribute(
    val isFavButtonVisible: Boolean,
    val isShoppingCartButtonVisible: Boolean,
    val imgRatio: String,
)
