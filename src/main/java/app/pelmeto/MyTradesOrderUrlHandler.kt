/*
 * Handles a matched URL by opening the shopping cart, then routing to the web content activity
 * with the MyTradesOrder target and an order bundle built from null, then finishing the current
 * activity. Nothing happens when no activity is given, and the URL, fragment and web view are not
 * read.
 */
package app.pelmeto

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.routing.RouteMetaFactory
import app.webview5.WebViewHandler
import com.torlanix.base.router.args.WebActivityArgs
import member.dialog.AeadSerializationFunctions
import router.ShoppingCartNavigator

class MyTradesOrderUrlHandler : WebViewHandler {
    override fun handleUrl(
        activity: FragmentActivity?,
        fragment: Fragment?,
        view: WebView?,
        url: String
    ) {
        activity?.let {
            ShoppingCartNavigator(it).openShoppingCart()
            RouteMetaFactory.webViewContentActivityRoute(
                WebActivityArgs(
                    targetName = "com.torlanix.base.router.args.MyTradesOrder",
                    targetArguments = AeadSerializationFunctions.orderArgsBundle(null)
                )
            )
                .navigateWithCallback(it, null)
            activity.finish()
        }
    }
}
