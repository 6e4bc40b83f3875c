/*
 * Holds the state shared by the WeChat Pay receiver, request listener, url overrider and back
 * press handler: the hosting activity, the url to go back to, and a main-thread scope for
 * launching web view loads.
 */
package cart.wechatpay

import android.app.Activity
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import launchevent.LaunchWeChatPayEvent

internal class WeChatPayProcessor(
    host: ShoppingCartV2Activity
) {
    val activity: Activity = host
    /**
     * Empty until a launch event sets it; BackPressHandler treats empty as having no page to
     * return to.
     */
    var currentUrl: String = ""
    val scope = CoroutineScope(Dispatchers.Main)
    val receiver: WeChatPayReceiver
    val urlOverrider: WeChatPayUrlOverrider
    val requestListener: WeChatPayRequestListener

    init {
        // Null when LaunchWeChatPayEvent has no JsiEvent annotation, which leaves the receiver's
        // eventName and method null.
        val handlerClass = LaunchWeChatPayEvent::class
            .annotations
            .filterIsInstance<JsiEvent>()
            .firstOrNull()
        receiver = WeChatPayReceiver(
                handlerClass,
                this
        )
        urlOverrider = WeChatPayUrlOverrider(this)
        requestListener = WeChatPayRequestListener(this)
    }
}
