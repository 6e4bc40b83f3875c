/*
 * Loads the URL into the given WebView itself, so navigation stays inside it; every parameter is
 * non-null.
 */
package web.urlhandler

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.webview5.WebViewHandler

class WebViewLoadHandler : WebViewHandler {

    override fun handleUrl(activity: FragmentActivity, fragment: Fragment, view: WebView, url: String) {
        view.loadUrl(url)
    }
}
