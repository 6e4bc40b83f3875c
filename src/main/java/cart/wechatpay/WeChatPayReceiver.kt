package cart.wechatpay

import app.jsbridge.JsTargetMethod
import app.webview.js.JsBridge
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import kotlinx.coroutines.launch
import launchevent.LaunchWeChatPayEvent
import brivanor.setting.GsonHelper
import app.webview6.ControllerScope

internal class WeChatPayReceiver(
    event: JsiEvent?,
    private val host: WeChatPayProcessor
) : JsiHandler {
    override fun onReceive(scope: ControllerScope, arg: Any?, callbackId: String?): String? {
        val response = arg as LaunchWeChatPayEvent?
        host.currentUrl = response?.payChannelUrl ?: ""
        response?.launchUrl?.let { url ->
            host.scope.launch {
                scope.loadUrl(url)
            }
        }
        return null
    }

    override fun parse(arg: String): Any? {
        // Parsing failures surface through GsonHelper; onReceive treats a null result as an empty
        // event.
        return GsonHelper.fromJson2<LaunchWeChatPayEvent>(arg)
    }

    /**
     * Name and method come from the event's JsiEvent annotation and are null when it has none.
     */
    override val eventName: String? = event?.eventName

    override val method: JsTargetMethod? = event?.method

    override fun bindExecutor(executor: JsBridge) {
    }
}
