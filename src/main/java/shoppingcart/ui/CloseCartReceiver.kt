/*
 * Handles a JavaScript bridge close event by finishing the cart activity. The payload is parsed
 * into a CloseWebViewEvent, but handleParsed ignores both the parsed event and the raw JSON, so
 * any event it receives closes the screen.
 */
package shoppingcart.ui

import app.jsbridge.JsTargetMethod
import app.webview.event.CloseWebViewEvent
import app.webview.js.JsBridge
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import brivanor.setting.fromJson

internal class CloseCartReceiver(
    event: JsiEvent?,
    private val activity: ShoppingCartV2Activity
) : JsiHandler<CloseWebViewEvent> {
    override val eventName: String? = event?.eventName
    override val method: JsTargetMethod? = event?.method

    override fun parse(json: String): CloseWebViewEvent =
        json.fromJson<CloseWebViewEvent>()

    override fun handleParsed(
        scope: ControllerScope,
        event: CloseWebViewEvent?,
        json: String?
    ): String? {
        activity.finish()
        // Null means no result is returned to the page.
        return null
    }

    override fun bindExecutor(executor: JsBridge) {

    }

}
