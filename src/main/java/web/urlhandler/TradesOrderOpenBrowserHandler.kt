/*
 * With a non-null activity, opens the MyTradesOrder web screen, launches the URL as an ACTION_VIEW
 * intent in a new task, and finishes the caller. Its body matches
 * TradesOrderOpenBrowserFallbackHandler step for step.
 */
package web.urlhandler

import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.route.login.AppRoutes
import app.routing.RouteMetaFactory
import com.torlanix.base.router.args.MyTradesOrderArgs
import app.webview5.WebViewHandler
import com.torlanix.base.router.args.WebActivityArgs

/**
 * Opens the order list, then opens the URL outside the app.
 */
class TradesOrderOpenBrowserHandler : WebViewHandler {

    override fun handleUrl(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        if (activity == null) {
            return
        }
        // The order route is named by a fixed class-name string plus an args bundle.
        RouteMetaFactory.webActivityRoute(WebActivityArgs("com.torlanix.base.router.args.MyTradesOrder", MyTradesOrderArgs(null).toBundle()))
            .navigate(activity, null)
        AppRoutes.externalDestinationRoute(url, Intent.FLAG_ACTIVITY_NEW_TASK, action = "android.intent.action.VIEW")
            .navigate(activity, null)
        activity.finish()
    }
}
