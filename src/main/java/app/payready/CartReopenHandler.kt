package app.payready

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.callback.LoginViewCallback
import app.webview5.WebViewHandler

/**
 * The payment page sent the payer back to the shopping cart: the pay-ready screen's callback
 * closes it and opens the cart again. Nothing happens without a callback.
 */
class CartReopenHandler : WebViewHandler {
    var callback: LoginViewCallback? = null

    override fun handleUrl(activity: FragmentActivity?, fragment: Fragment?, webView: WebView?, url: String) {
        callback?.onSuccess()
    }
}
