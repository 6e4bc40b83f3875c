package app.cart.component

import shoppingcart.salepage.CartActions
import shoppingcart.salepage.CartCallback

/**
 * The shopping cart component set up by ShoppingCartInitializer and kept in
 * ShoppingCartComponentHolder: the cart data store and the callbacks for the cart's network paths.
 */
class ShoppingCartComponent(
    @JvmField val cartActions: CartActions,
    @JvmField val cartCallback: CartCallback,
) {
    /** The cart data store, under the name the initializer and the delivery options read. */
    val shoppingCartDataManager: CartActions
        get() = cartActions
}
