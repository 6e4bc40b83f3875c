package web.urlhandler

import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.webview5.WebViewHandler

/**
 * Handler for Native Control URLs
 *
 * Currently, this only supports closeWebView to
 * close the activity
 */
class NativeControlFinishHandler : WebViewHandler {

    /**
     * Only the first nativeControl value counts; unknown values and a null activity do nothing.
     */
    override fun handleUrl(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        (Uri.parse(url).getQueryParameters("nativeControl")).firstOrNull()?.let {
            if (it == WebViewAction.FINISH_WEBVIEW.getKey() && activity != null) {
                activity.finish()
            }
        }
    }
}
