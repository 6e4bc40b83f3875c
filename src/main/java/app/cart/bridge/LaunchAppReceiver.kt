/*
 * Turns a request from the web page into starting another installed app, found by enum name and
 * then by its configured package.
 */
package app.cart.bridge

import android.content.Context
import com.torlanix.base.config.ConfigManager
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.config2.ThirdPartyApp
import app.webview6.ControllerScope
import app.webview.event.Launch3rdPartyAppEvent
import brivanor.setting.fromJson
import app.webview.js.JsBridge
import app.jsbridge.JsTargetMethod

/**
 * Handles the web page's request to open an installed third-party app; only names matching a
 * ThirdPartyApp constant are acted on.
 */
class LaunchAppReceiver(
    event: JsiEvent?,
    context: ShoppingCartV2Activity
) : JsiHandler<Launch3rdPartyAppEvent> {
    /**
     * This is the activity itself, so startActivity runs from an Activity context and needs no
     * new-task flag.
     */
    private val context: Context = context
    override val eventName: String? = event?.eventName
    override val method: JsTargetMethod? = event?.method

    override fun parse(json: String): Launch3rdPartyAppEvent? {
        return json.fromJson<Launch3rdPartyAppEvent>()
    }

    // Launches the installed third-party app matching the requested name, if any.
    override fun handleParsed(scope: ControllerScope, parsed: Launch3rdPartyAppEvent?, callbackId: String?): String? {
        val data = parsed
        // The name must equal a ThirdPartyApp constant name exactly. A null event, a null appName
        // or a name that differs only in case matches nothing, and nothing is done.
        ThirdPartyApp.values().firstOrNull { it.name == data?.appName }?.let { paymentMethod ->
            val packageName = ConfigManager.findThirdPartyAppInfo(paymentMethod)?.packageName ?: return@let
            // getLaunchIntentForPackage gives null when the package is not installed or has no
            // launcher activity. A thrown exception is treated as null as well, so nothing is
            // started.
            val intent = try {
                context.packageManager?.getLaunchIntentForPackage(packageName)
            } catch (e: Exception) {
                null
            }
            intent?.let { context.startActivity(it) }
        }
        return null
    }

    override fun bindExecutor(executor: JsBridge) {

    }
}
