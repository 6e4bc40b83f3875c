/*
 * Outcome of adding to cart: success, or failure with message.
 */
package app.productcard3

sealed class AddToCartResult {
    object Success : AddToCartResult()
    data class Failed(val message: String) : AddToCartResult()
}
