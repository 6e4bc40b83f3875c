/*
 * Declares the callbacks a cart caller supplies for logout, failed send-to-cart, adding to the
 * cart and network errors. Every method takes a nullable disposable helper, so implementations
 * have to cope with a null helper.
 */
package shoppingcart.salepage

import android.content.Context
import app.rx.CompositeDisposableHelper
import app.shoppingcart.MemberLogoutHandler
import app.shoppingcart.SendToCartFailHandler
import com.torlanix.module.shoppingcart.ui.NetworkErrorDialogHandler

interface CartCallback {
    fun logout(helper: CompositeDisposableHelper?, handler: MemberLogoutHandler?)

    fun sendToCartFail(
        helper: CompositeDisposableHelper?,
        handler: SendToCartFailHandler?,
        message: String?
    )

    /**
     * Results come back through the success and failure listeners, and either listener may be
     * null.
     */
    fun addToCart(
        context: Context?,
        helper: CompositeDisposableHelper?,
        successHandler: CartResultListener?,
        failureHandler: CartErrorListener?
    )

    fun onNetworkError(
        errorCode: Int,
        helper: CompositeDisposableHelper?,
        showNetWorkErrorMessageHandler: NetworkErrorDialogHandler
    )
}
