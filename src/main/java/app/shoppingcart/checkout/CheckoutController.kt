package app.shoppingcart.checkout

import app.rx.CompositeDisposableHelper
import app.shoppingcart.ShoppingCartCallbacks
import shoppingcart.salepage.CartActions

/**
 * repository is lateinit and must be assigned before first use, or access throws.
 */
class CheckoutController(val mDataManager: CartActions) {

    lateinit var repository: ShoppingCartCallbacks

    val disposables = CompositeDisposableHelper()
}
