/*
 * Lists four kinds of cart action a caller can choose between.
 */
package app.product.sku

enum class CartAction {
    AddToCart,
    AddToBasket,
    Checkout,
    DisplayOnly,
}
