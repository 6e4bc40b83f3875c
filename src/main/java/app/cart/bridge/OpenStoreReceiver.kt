package app.cart.bridge

import android.content.Context
import android.content.Intent
import com.torlanix.base.config.ConfigManager
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.config2.PaymentMethod2
import app.webview6.ControllerScope
import app.webview.event.RequestInstall3rdPartyAppEvent
import brivanor.setting.GsonHelper
import app.jsbridge.JsTargetMethod
import app.route.login.AppRoutes

/**
 * Sends the user to the store listing of a third-party app when the page asks for it to be
 * installed.
 */
class OpenStoreReceiver(
    event: JsiEvent?,
    context: ShoppingCartV2Activity
) : JsiHandler {
    private val context: Context = context
    override val eventName: String? = event?.eventName
    override val method: JsTargetMethod? = event?.method

    override fun parse(json: String): Any? {
        return GsonHelper.fromJson2<RequestInstall3rdPartyAppEvent>(json)
    }

    // Opens the store page of the requested third-party app.
    override fun handleParsed(scope: ControllerScope, parsed: Any?, callbackId: String?): String? {
        val data = parsed as RequestInstall3rdPartyAppEvent?
        PaymentMethod2.values().firstOrNull { it.name == data?.appName }?.let { paymentMethod ->
            val appInfo = ConfigManager.getThirdPartyAppInfo(paymentMethod) ?: return@let
            val url = "market://details?id=${appInfo.packageName}"
            AppRoutes.externalDestinationRoute(
                url = url,
                flag = Intent.FLAG_ACTIVITY_NEW_TASK,
                action = Intent.ACTION_VIEW,
                currentRequestCode = 20
            ).navigate(context, null)
        }
        // Always null: the page is not told whether the store opened.
        return null
    }

}
