package app.payready

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.callback.LoginViewCallback
import app.webview5.WebViewHandler

/**
 * The payment page sent the payer back to the shopping cart in preview mode: the callback gets
 * the URL, whose previewType query the cart is reopened with. Nothing happens without a callback.
 */
class CartPreviewReopenHandler : WebViewHandler {
    var callback: LoginViewCallback? = null

    override fun handleUrl(activity: FragmentActivity?, fragment: Fragment?, webView: WebView?, url: String) {
        callback?.showMessage(url)
    }
}
