/*
 * Hands the URL to an external app as an ACTION_VIEW intent in a new task and leaves the calling
 * activity open.
 */
package web.urlhandler

import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.route.login.AppRoutes
import app.webview5.WebViewHandler

class OpenBrowserHandler : WebViewHandler {

    override fun handleUrl(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        // Without an activity there is nothing to navigate from, so the URL is dropped.
        if (activity != null) {
            AppRoutes.externalDestinationRoute(url, Intent.FLAG_ACTIVITY_NEW_TASK, action = "android.intent.action.VIEW").navigate(activity, null)
        }
    }
}
