/*
 * Catches web view navigations whose scheme is upwrp and hands them to another app through an
 * ACTION_VIEW intent. It returns true so the web view does not load them itself. Any other URL, or
 * a URL that cannot be parsed, returns false so loading continues as normal.
 */
package app.webpayment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import app.image.CrashLogger
import app.webview6.ControllerScope
import app.webview3.WebRequestFilter
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity

internal class UpwrpUrlOverrider(activity: ShoppingCartV2Activity) : WebRequestFilter {

    private val context: Context = activity

    override fun shouldOverrideUrl(
        controllerScope: ControllerScope,
        request: WebResourceRequest?
    ): Boolean {
        val safeUrl = request?.url?.toString().orEmpty()
        // The scheme comparison ignores case, and a parse failure counts as not upwrp.
        val isUpwrpUrl = runCatching {
            Uri.parse(safeUrl).scheme.equals("upwrp", true)
        }.getOrDefault(false)

        if (isUpwrpUrl.not()) {
            return false
        }

        // If this second parse fails, the error is logged and the URL is still reported as
        // handled, so the web view does not load it.
        val uri = runCatching {
            Uri.parse(safeUrl)
        }.getOrElse {
            CrashLogger.getInstance().recordException(it)
            return@shouldOverrideUrl true
        }

        val intent = Intent(
            Intent.ACTION_VIEW,
            uri,
        )

        // If no app can handle the link, the exception is swallowed and true is still returned, so
        // nothing visible happens.
        try {
            this.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // do nothing
        }

        return true
    }
}
