package app.payment.alipay

import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview.js.JsBridge
import kotlinx.coroutines.launch
import launchevent.LaunchAliPayEvent
import brivanor.setting.GsonHelper
import webview.ControllerScope

class AliPayReceiver(
    event: JsiEvent?,
    private val controller: AliPayController,
) : JsiHandler {
    override val eventName = event?.eventName
    override val method = event?.method
    override fun parse(json: String) = GsonHelper.fromJson(json, LaunchAliPayEvent::class.java)

    override fun onMessage(scope: ControllerScope, value: Any?, jsonString: String?): String? {
        val any = value as LaunchAliPayEvent?
        controller.returnUrl = any?.payChannelUrl ?: ""
        // Set before the launch URL check, so interception starts even when no URL is loaded.
        controller.paymentStarted = true
        val url = any?.launchUrl ?: return null
        // Loading is posted to the main-thread scope because this callback may arrive off the UI
        // thread.
        controller.scope.launch { scope.loadUrl(url) }
        return null
    }

    override fun setExecutor(executor: JsBridge) {}
}
