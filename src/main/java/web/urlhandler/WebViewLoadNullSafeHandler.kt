/*
 * Loads the URL into the given WebView when one is passed; with a null view the URL is silently
 * dropped.
 */
package web.urlhandler

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.webview5.WebViewHandler

class WebViewLoadNullSafeHandler : WebViewHandler {

    override fun handleUrl(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        view?.loadUrl(url)
    }
}
