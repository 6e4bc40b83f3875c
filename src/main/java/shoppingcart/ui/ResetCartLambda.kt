/*
 * Resets the cart, reloads the URL from the activity's intent, and then clears the web view
 * history, in that order.
 */
package shoppingcart.ui

import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity

class ResetCartLambda(private val activity: ShoppingCartV2Activity) : () -> Unit {
    override fun invoke() {
        activity.run {
            resetCart()
            loadUrlFromIntent(intent)
            viewModel.getWebView()?.webView?.clearHistory()
        }
    }
}
