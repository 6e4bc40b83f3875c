/*
 * Answers the web page's request to install a third-party app by sending the user to that app's
 * store page. The requested name is matched to a ThirdPartyApp constant, its package is looked up
 * through ConfigManager, and a market URL is opened through the app's routing.
 */
package app.cart.bridge

import android.content.Context
import android.content.Intent
import com.torlanix.base.config.ConfigManager
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.config2.ThirdPartyApp
import app.webview6.ControllerScope
import app.webview.event.RequestInstall3rdPartyAppEvent
import brivanor.setting.fromJson
import app.webview.js.JsBridge
import app.jsbridge.JsTargetMethod
import app.route.login.AppRoutes

class OpenStoreReceiver(
    event: JsiEvent?,
    context: ShoppingCartV2Activity
) : JsiHandler<RequestInstall3rdPartyAppEvent> {
    private val context: Context = context
    override val eventName: String? = event?.eventName
    override val method: JsTargetMethod? = event?.method

    override fun parse(json: String): RequestInstall3rdPartyAppEvent? {
        return json.fromJson<RequestInstall3rdPartyAppEvent>()
    }

    // Opens the store page of the requested third-party app.
    override fun handleParsed(scope: ControllerScope, parsed: RequestInstall3rdPartyAppEvent?, callbackId: String?): String? {
        val data = parsed
        // This is an exact, case-sensitive match on the constant name, so a null event or an
        // unknown name leaves the store unopened.
        ThirdPartyApp.values().firstOrNull { it.name == data?.appName }?.let { paymentMethod ->
            val appInfo = ConfigManager.findThirdPartyAppInfo(paymentMethod) ?: return@let
            val url = "market://details?id=${appInfo.packageName}"
            AppRoutes.externalDestinationRoute(
                dataUrl = url,
                flags = Intent.FLAG_ACTIVITY_NEW_TASK,
                action = Intent.ACTION_VIEW,
                requestCode = 20
            ).navigate(context, null)
        }
        return null
    }

    override fun bindExecutor(executor: JsBridge) {

    }
}
