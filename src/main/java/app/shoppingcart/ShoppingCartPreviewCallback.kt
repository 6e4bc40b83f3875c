/*
 * Callback told when the shopping cart preview completes.
 */
package app.shoppingcart

interface ShoppingCartPreviewCallback {
    fun onComplete()
}
