/*
 * Opens the MyTradesOrder web screen, sends the payment URL to an external app, then finishes the
 * calling activity. A null activity makes the call a no-op.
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

class PaymentBrowserHandler : WebViewHandler {

    override fun handleUrl(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, paymentUrl: String) {
        if (activity == null) {
            return
        }
        RouteMetaFactory.webActivityRoute(WebActivityArgs("com.torlanix.base.router.args.MyTradesOrder", MyTradesOrderArgs(null).toBundle()))
            .navigate(activity, null)
        // FLAG_ACTIVITY_NEW_TASK starts the external ACTION_VIEW target in its own task, after the
        // order screen has been launched.
        AppRoutes.externalDestinationRoute(paymentUrl, Intent.FLAG_ACTIVITY_NEW_TASK, action = "android.intent.action.VIEW")
            .navigate(activity, null)
        // The activity finishes only after both routes have been launched from it.
        activity.finish()
    }
}
