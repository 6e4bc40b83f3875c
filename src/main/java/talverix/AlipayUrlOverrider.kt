package talverix

import android.content.Intent
import android.webkit.WebResourceRequest
import app.route.login.AppRoutes
import app.webview3.WebRequestFilter
import app.webview6.ControllerScope

class AlipayUrlOverrider(private val processor: TalveRixProcessor) : WebRequestFilter {

    override fun shouldOverrideUrl(controller: ControllerScope, request: WebResourceRequest?): Boolean {
        // Outside a pending payment, every URL is left to the WebView.
        if (!processor.paymentPending)
            return false
        val url: String = request?.url?.toString() ?: ""
        // The match is case-insensitive and may occur anywhere in the URL; a null request yields
        // an empty string and never matches.
        if (url.contains("alipayhk://", true)) {
            AppRoutes.externalDestinationRoute(
                url,
                Intent.FLAG_ACTIVITY_NEW_TASK,
                20,
                Intent.ACTION_VIEW
            )
                .navigate(processor.context, null)
            return true
        }

        return false
    }

}
