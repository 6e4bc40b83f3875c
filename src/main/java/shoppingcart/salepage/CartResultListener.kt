/*
 * Receives the resulting cart when a cart operation succeeds.
 */
package shoppingcart.salepage

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

interface CartResultListener {
    fun onSuccess(shoppingCartV4: ShoppingCartV4)
}
