/*
 * Opens the MyTradesOrder web screen, then opens the URL as an ACTION_VIEW intent outside the app,
 * then closes the calling activity. With a null activity nothing happens.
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

class MyTradesOrderBrowserHandler : WebViewHandler {

    override fun handleUrl(
        activity: FragmentActivity?,
        fragment: Fragment?,
        view: WebView?,
        url: String
    ) {
        if (activity == null) {
            return
        }
        RouteMetaFactory.webActivityRoute(
            WebActivityArgs(
                "com.torlanix.base.router.args.MyTradesOrder",
                MyTradesOrderArgs(null).toBundle()
            )
        )
            .navigate(activity, null)
        // Started after the order screen with FLAG_ACTIVITY_NEW_TASK, so the external target opens
        // in its own task.
        AppRoutes.externalDestinationRoute(
            url,
            Intent.FLAG_ACTIVITY_NEW_TASK,
            action = "android.intent.action.VIEW"
        )
            .navigate(activity, null)
        // Finishing comes last, so both navigations start from a live activity.
        activity.finish()
    }
}
