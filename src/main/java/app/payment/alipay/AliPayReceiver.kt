/*
 * Handles the launch-Alipay bridge event from the web page. It stores the channel URL as the
 * fallback return URL, marks the payment as started, and then loads the launch URL on the
 * controller's main-thread scope.
 */
package app.payment.alipay

import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview.js.JsBridge
import kotlinx.coroutines.launch
import launchevent.LaunchAliPayEvent
import brivanor.setting.fromJson
import app.webview6.ControllerScope

class AliPayReceiver(
    event: JsiEvent?,
    private val controller: AliPayController,
) : JsiHandler<LaunchAliPayEvent> {
    /**
     * Both are null when LaunchAliPayEvent carries no JsiEvent annotation.
     */
    override val eventName = event?.eventName
    override val method = event?.method
    override fun parse(json: String): LaunchAliPayEvent = json.fromJson<LaunchAliPayEvent>()

    override fun handleParsed(scope: ControllerScope, value: LaunchAliPayEvent?, jsonString: String?): String? {
        val any = value
        controller.returnUrl = any?.payChannelUrl ?: ""
        controller.paymentStarted = true
        // A null event or launch URL still leaves the flag set and the return URL empty, and
        // nothing is loaded.
        val url = any?.launchUrl ?: return null
        controller.scope.launch { scope.loadUrl(url) }
        return null
    }

    override fun bindExecutor(executor: JsBridge) {}
}
