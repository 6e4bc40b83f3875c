/*
 * Handles a matched redirect in three steps. It routes to the my-trades order screen, opens
 * redirectUrl with ACTION_VIEW through the wallet client's appContext, and then finishes the
 * current activity. The handler reads payment.tpdTalsaRo, so the payment's client must already be
 * created.
 */
package app.pay

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.routing.RouteMetaFactory
import app.webview5.WebViewHandler
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.base.router.args.WebActivityArgs

class TalsaRoRedirectHandler(val payment: TalsaRoPayment): WebViewHandler {
    override fun handleUrl(
        activity: FragmentActivity,
        fragment: Fragment,
        view: WebView,
        redirectUrl: String,
    ) {
        RouteMetaFactory.myTradesActivityRoute(
            WebActivityArgs("com.torlanix.base.router.args.MyTradesOrder", MyTradesOrderArgs(null).toBundle())
        ).navigate(activity, null)
        payment.tpdTalsaRo.appContext.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(redirectUrl)
            ).apply {
                // NEW_TASK lets the launch succeed from appContext even when that context is not
                // an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        )
        activity.finish()
    }
}
