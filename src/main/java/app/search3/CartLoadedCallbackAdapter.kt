/*
 * Adapts the cart result listener interface to a plain function, passing each successfully loaded
 * cart unchanged to the supplied callback.
 */
package app.search3

import shoppingcart.salepage.CartResultListener
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

class CartLoadedCallbackAdapter(
    private val onFinished: (ShoppingCartV4) -> Unit,
) : CartResultListener {
    override fun onSuccess(shoppingCartV4: ShoppingCartV4) {
        onFinished(shoppingCartV4)
    }
}
