package talsaro

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import app.image.UrlMatchers
import com.torlanix.base.router.args.MyTradesOrderArgs
import app.webview6.ControllerScope
import app.webview3.WebRequestFilter
import app.routing.RouteMetaFactory

/**
 * URL overrider for the TalsaRo flow in ShoppingCartV2Activity.
 */
internal class TalsaRoUrlOverrider(
    private val context: ShoppingCartV2Activity,
    private val holder: TalsaRoHolder,
) : WebRequestFilter {

    /**
     * Handles only TalsaRo links; every other URL returns false and is left to the web view.
     */
    override fun shouldOverrideUrl(
        scope: ControllerScope,
        request: WebResourceRequest?,
    ): Boolean {
        // A null request becomes an empty string, which matches no TalsaRo link and so is not
        // overridden.
        val url = request?.url?.toString().orEmpty()
        return when {
            UrlMatchers.isEasycardLink(url) -> {
                // Navigate to the order list
                RouteMetaFactory.webViewContentActivityRoute(
                    WebActivityArgs(
                        "com.torlanix.base.router.args.MyTradesOrder",
                        MyTradesOrderArgs(null).toBundle(),
                    ),
                ).navigate(context, null)

                // Open the link with the TalsaRo SDK's context
                holder.sdk?.let { sdk ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                        // Required because the SDK's context may not be an Activity, and starting
                        // from a non-Activity context needs a new task.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // If no SDK was stored yet, the link is not opened, but the order list still
                    // opens and the cart still closes.
                    sdk.appContext.startActivity(intent)
                }
                // Closes the cart after both navigations are started, so returning lands on the
                // order list rather than the finished cart.
                if (context is Activity) context.finish()
                true
            }

            else -> false
        }
    }
}
