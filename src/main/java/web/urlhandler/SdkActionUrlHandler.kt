/*
 * Opens the MyTradesOrder web screen, passes the URL to a callback supplied by the caller, and
 * finishes the calling activity. With a null activity, neither the screen nor the callback runs.
 */
package web.urlhandler

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.routing.RouteMetaFactory
import com.torlanix.base.router.args.MyTradesOrderArgs
import app.webview5.WebViewHandler
import com.torlanix.base.router.args.WebActivityArgs

class SdkActionUrlHandler(val sdkAction: (String) -> Unit) : WebViewHandler {

    override fun handleUrl(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        activity?.also { activity ->

            RouteMetaFactory.webActivityRoute(WebActivityArgs("com.torlanix.base.router.args.MyTradesOrder", MyTradesOrderArgs(null).toBundle()))
                .navigate(activity, null)

            // The callback gets the raw URL and runs synchronously, before finish().
            sdkAction(url)
            activity.finish()
        }
    }
}
