/*
 * Launches the MyTradesOrder web screen, then opens the data URL externally through ACTION_VIEW in
 * a new task, then finishes the calling activity.
 */
package web.urlhandler

import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.route.login.AppRoutes
import app.routing.RouteMetaFactory
import app.webview5.WebViewHandler
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.base.router.args.WebActivityArgs

class TradesOrderViewHandler : WebViewHandler {

    /**
     * Like the other order handlers it does nothing without an activity.
     */
    override fun handleUrl(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, dataUrl: String) {
        if (activity == null) {
            return
        }
        // Unlike the sibling order handlers, this WebActivityArgs gets only the bundle from a
        // no-argument MyTradesOrderArgs, with no route name string.
        RouteMetaFactory.webActivityRoute(WebActivityArgs(MyTradesOrderArgs().toBundle()))
            .navigate(activity, null)
        AppRoutes.externalDestinationRoute(dataUrl, Intent.FLAG_ACTIVITY_NEW_TASK, action = "android.intent.action.VIEW")
            .navigate(activity, null)

        // Finishes only after both launches.
        activity.finish()
    }
}
