/*
 * Hands WeChat Pay HK app links off to an external app instead of the web view. A request whose
 * lowercased url starts with the configured urlScheme is routed as an ACTION_VIEW intent in a new
 * task and reported as overridden. Every other url, or a missing WeChat Pay HK config, returns
 * false.
 */
package cart.wechatpay

import android.content.Intent
import android.webkit.WebResourceRequest
import app.config2.ThirdPartyApp
import app.image.toLowerCaseLocale
import app.route.login.AppRoutes
import app.webview3.WebRequestFilter
import com.torlanix.base.config.ConfigManager
import app.webview6.ControllerScope

internal class WeChatPayUrlOverrider(
    private val host: WeChatPayProcessor
) : WebRequestFilter {
    override fun shouldOverrideUrl(
        controllerScope: ControllerScope,
        request: WebResourceRequest?
    ): Boolean {
        // The url is lowercased here, so the external route also receives the lowercased form.
        val url = request
            ?.url
            ?.toString()
            ?.toLowerCaseLocale()
            ?: ""

        val weChatAppInfo = ConfigManager.findThirdPartyAppInfo(ThirdPartyApp.WeChatPayHK)
        when {
            weChatAppInfo != null && url.startsWith(weChatAppInfo.urlScheme, ignoreCase = true) -> {
                val route = AppRoutes.externalDestinationRoute(
                    dataUrl = url,
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK,
                    action = Intent.ACTION_VIEW
                )
                route.navigate(host.activity, null)
                return true
            }
        }

        return false
    }
}
