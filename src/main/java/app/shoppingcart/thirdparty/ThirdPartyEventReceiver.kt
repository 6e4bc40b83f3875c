package app.shoppingcart.thirdparty

import android.content.Context
import app.config2.ThirdPartyApp
import app.image.AppInstallChecker
import app.jsbridge.JsTargetMethod
import app.web.cookie.JsonUtils
import app.webview.js.JsBridge
import com.torlanix.base.config.ConfigManager
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import brivanor.setting.GsonHelper
import webbridge.appinfo.AppStatusCheckEvent

/**
 * Answers the web page's app-status check with a JSON object telling whether the named third-party
 * payment app is installed and usable.
 */
class ThirdPartyEventReceiver(context: ShoppingCartV2Activity) : JsiHandler<AppStatusCheckEvent> {

    private val context: Context = context

    override val eventName: String?

    override val method: JsTargetMethod?

    init {
        // Event name and method are declared by the annotation on the event class.
        val jsiEvent = AppStatusCheckEvent::class.annotations.firstOrNull { it is JsiEvent } as? JsiEvent
        eventName = jsiEvent?.eventName
        method = jsiEvent?.method
    }

    override fun handleParsed(scope: ControllerScope, data: AppStatusCheckEvent?, extra: String?): String {
        // Matches the event's app name against ThirdPartyApp enum names exactly and
        // case-sensitively; a null event or unknown name yields no method.
        val thirdPartyPaymentMethod = ThirdPartyApp.values().firstOrNull { it.name == data?.appName }
        // Any missing link (no matching method, no app config) falls back to false, so the reply
        // is always a valid status object.
        val isInstalledApp = thirdPartyPaymentMethod?.let {
            ConfigManager.findThirdPartyAppInfo(it)?.let { configuration ->
                AppInstallChecker.isAppInstalled(
                    context,
                    configuration.minSupportVersion,
                    configuration.packageName
                )
            }
        } ?: false
        val thirdPartyAppStatus = ThirdPartyAppStatus(isInstalled = isInstalledApp)
        return JsonUtils.toJson2(thirdPartyAppStatus)
    }

    /**
     * Gives the page a synchronous reply from handle, so no executor is kept.
     */
    override fun bindExecutor(executor: JsBridge) {
        /* no-op */
    }

    override fun parse(json: String): AppStatusCheckEvent? {
        // The raw json is passed both as the content and as an extra argument to GsonHelper.fromJson2.
        return GsonHelper.fromJson2(json, "json", json, AppStatusCheckEvent::class.java)
    }
}
