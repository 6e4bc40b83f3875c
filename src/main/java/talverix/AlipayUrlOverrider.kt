package talverix

import android.content.Intent
import android.webkit.WebResourceRequest
import app.route.login.AppRoutes
import app.webview3.UrlOverrider
import app.webview6.ControllerScope

class AlipayUrlOverrider(private val processor: TalveRixProcessor) : UrlOverrider {

    override fun ControllerScope.shouldOverrideUrl(request: WebResourceRequest?): Boolean {
        // This only intercepts while the receiver has marked a payment as pending.
        if (!processor.paymentPending)
            return false
        val url: String = request?.url?.toString() ?: ""
        if (url.contains("alipayhk://", true)) {
            AppRoutes.externalDestinationRoute(
                url,
                Intent.FLAG_ACTIVITY_NEW_TASK,
                Intent.ACTION_VIEW,
                20
            )
                .navigate(processor.context, null)
            return true
        }

        return false
    }

}
