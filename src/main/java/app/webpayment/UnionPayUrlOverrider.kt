/*
 * Fills the WebRequestFilter role by handing every override decision to UpwrpUrlOverrider and
 * returning its answer unchanged.
 */
package app.webpayment

import android.webkit.WebResourceRequest
import app.webview6.ControllerScope
import app.webview3.WebRequestFilter
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity

internal class UnionPayUrlOverrider(
    context: ShoppingCartV2Activity
): WebRequestFilter {

    /**
     * Built from the same activity, so both objects use the same Context.
     */
    private val handler = UpwrpUrlOverrider(context)

    override fun shouldOverrideUrl(
        controllerScope: ControllerScope,
        request: WebResourceRequest?
    ): Boolean {
        return handler.shouldOverrideUrl(controllerScope, request)
    }
}
