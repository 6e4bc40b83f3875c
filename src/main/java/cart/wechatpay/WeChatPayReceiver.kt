/*
 * Handles the launch-WeChat-Pay event from the web page's JS bridge. It parses the JSON payload,
 * saves its payChannelUrl on the shared processor for later back presses, and loads its launchUrl
 * in the web view.
 */
package cart.wechatpay

import app.jsbridge.JsTargetMethod
import app.webview.js.JsBridge
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import kotlinx.coroutines.launch
import launchevent.LaunchWeChatPayEvent
import brivanor.setting.fromJson
import app.webview6.ControllerScope

internal class WeChatPayReceiver(
    event: JsiEvent?,
    private val host: WeChatPayProcessor
) : JsiHandler<LaunchWeChatPayEvent> {
    override fun handleParsed(scope: ControllerScope, arg: LaunchWeChatPayEvent?, callbackId: String?): String? {
        val response = arg
        // A null event or a missing payChannelUrl resets the stored url to empty, so a later back
        // press shows the confirm dialog.
        host.currentUrl = response?.payChannelUrl ?: ""
        response?.launchUrl?.let { url ->
            host.scope.launch {
                scope.loadUrl(url)
            }
        }
        return null
    }

    override fun parse(arg: String): LaunchWeChatPayEvent? {
        // Parsing failures surface through Gson; handleParsed treats a null result as an empty
        // event.
        return arg.fromJson<LaunchWeChatPayEvent>()
    }

    override val eventName: String? = event?.eventName

    override val method: JsTargetMethod? = event?.method

    override fun bindExecutor(executor: JsBridge) {
    }
}
