/*
 * Follows the same steps as PaymentBrowserHandler. A null activity returns at once; otherwise the
 * order web screen and an external ACTION_VIEW of the URL are launched, and the caller finishes.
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
class TradesOrderOpenBrowserFallbackHandler : WebViewHandler {

    override fun handleUrl(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        if (activity == null) {
            return
        }
        RouteMetaFactory.webActivityRoute(WebActivityArgs("com.torlanix.base.router.args.MyTradesOrder", MyTradesOrderArgs(null).toBundle()))
            .navigate(activity, null)
        // FLAG_ACTIVITY_NEW_TASK keeps the external target out of this app's task.
        AppRoutes.externalDestinationRoute(url, Intent.FLAG_ACTIVITY_NEW_TASK, action = "android.intent.action.VIEW")
            .navigate(activity, null)
        // The activity finishes only after both launches have been issued.
        activity.finish()
    }
}
