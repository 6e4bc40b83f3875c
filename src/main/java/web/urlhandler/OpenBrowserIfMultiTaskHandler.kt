/*
 * Opens the URL externally as an ACTION_VIEW intent in a new task. It then closes the calling
 * activity unless that activity is the only one ActivityCloser tracks.
 */
package web.urlhandler

import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.location.ActivityCloser
import app.route.login.AppRoutes
import app.webview5.WebViewHandler

class OpenBrowserIfMultiTaskHandler : WebViewHandler {

    override fun handleUrl(activity: FragmentActivity, fragment: Fragment, view: WebView, url: String) {

        AppRoutes.externalDestinationRoute(url, Intent.FLAG_ACTIVITY_NEW_TASK, action = "android.intent.action.VIEW").navigate(activity, null)

        val activitySize = ActivityCloser.activities.size
        // With exactly one tracked activity it stays open; with zero, two or more it finishes.
        if (activitySize != 1) {
            activity.finish()
        }
    }
}
