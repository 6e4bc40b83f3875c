/*
 * Handles a JavaScript bridge event that sets the cart header's back button. The JSON payload is
 * parsed into a HeaderBackActionEvent, and handleParsed writes its icon and action into the
 * activity's back state and back handler.
 */
package shoppingcart.ui

import app.jsbridge.JsTargetMethod
import app.webview.js.JsBridge
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import headerback.HeaderBackActionEvent
import headerback.HeaderBackActionType
import headerback.HeaderBackIcon
import brivanor.setting.fromJson

internal class CartTopBarReceiver(
    event: JsiEvent?,
    private val activity: ShoppingCartV2Activity
) : JsiHandler<HeaderBackActionEvent> {
    override val eventName: String? = event?.eventName
    override val method: JsTargetMethod? = event?.method
    override fun parse(json: String): HeaderBackActionEvent =
        json.fromJson<HeaderBackActionEvent>()

    override fun handleParsed(
        scope: ControllerScope,
        event: HeaderBackActionEvent?,
        json: String?
    ): String? {
        // A null event falls back to the Back icon and the JsiBack action. Returning null sends no
        // reply to the page.
        activity.backState.value = event?.icon ?: HeaderBackIcon.Back
        activity.onBackHandler.action = event?.action ?: HeaderBackActionType.JsiBack
        return null
    }

    override fun bindExecutor(executor: JsBridge) {
    }
}
