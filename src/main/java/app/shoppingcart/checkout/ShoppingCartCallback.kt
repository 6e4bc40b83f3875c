/*
 * Adapts a lambda to CartResultListener, passing each cart from onSuccess straight to
 * onCalculateShoppingCart.
 */
package app.shoppingcart.checkout

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import shoppingcart.salepage.CartResultListener

class ShoppingCartCallback(
    private val onCalculateShoppingCart: (shoppingCartV4: ShoppingCartV4) -> Unit,
) : CartResultListener {
    override fun onSuccess(shoppingCartV4: ShoppingCartV4) {
        onCalculateShoppingCart.invoke(shoppingCartV4)
    }

}
