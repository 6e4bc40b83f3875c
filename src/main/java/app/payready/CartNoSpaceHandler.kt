package app.payready

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.callback.LoginViewCallback
import app.webview5.WebViewHandler

/**
 * The payment page reported that the order does not fit (err=NoSpace): the callback reopens the
 * shopping cart in its no-space state. Nothing happens without a callback.
 */
class CartNoSpaceHandler : WebViewHandler {
    var callback: LoginViewCallback? = null

    override fun handleUrl(activity: FragmentActivity?, fragment: Fragment?, webView: WebView?, url: String) {
        callback?.onFailure2()
    }
}
