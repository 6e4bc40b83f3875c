/*
 * Accepts any URL and does nothing, so a URL routed here is neither loaded nor navigated to.
 */
package web.urlhandler

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.webview5.WebViewHandler

class NoOpUrlHandler : WebViewHandler {

    override fun handleUrl(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) = Unit
}
