package app.shoppingcart.checkout

import app.errorcode.ErrorCodeFormatter
import app.rx.CompositeDisposableHelper
import app.shoppingcart.ShoppingCartCallbacks
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import shoppingcart.salepage.CartActions
import shoppingcart.salepage.CartErrorListener
import shoppingcart.salepage.CartResultListener

/**
 * repository is the cart screen hosting checkout; it stays null when the host is not a cart
 * screen, and then no recalculation is requested.
 */
class CheckoutController(val mDataManager: CartActions) {

    var repository: ShoppingCartCallbacks? = null

    val disposables = CompositeDisposableHelper()

    /** The cart store the checkout page edits (pay type, shipping choice, step). */
    val dataManager: CartActions
        get() = mDataManager

    /** The cart last stored, or null when nothing has been saved. */
    val shoppingCart: ShoppingCartV4?
        get() = mDataManager.cart

    /**
     * Asks the cart screen to recalculate the stored cart; the result goes to
     * onCalculateShoppingCart, a failure to errorListener (a missing message as "", a missing
     * throwable as one carrying the message).
     */
    fun bindCartCallback(
        onCalculateShoppingCart: (ShoppingCartV4) -> Unit,
        errorListener: (ErrorCodeFormatter.ApiHost, String, Throwable) -> Unit,
    ) {
        repository?.bindCartCallbacks(
            object : CartResultListener {
                override fun onSuccess(shoppingCartV4: ShoppingCartV4) {
                    onCalculateShoppingCart(shoppingCartV4)
                }
            },
            object : CartErrorListener {
                override fun onError(apiHost: ErrorCodeFormatter.ApiHost, message: String?, throwable: Throwable?) {
                    errorListener(apiHost, message.orEmpty(), throwable ?: RuntimeException(message))
                }
            },
        )
    }
}
