/*
 * Exposes LaunchAppReceiver as an untyped JsiHandler. The event name and method come from the
 * receiver, which takes them from the JsiEvent annotation on Launch3rdPartyAppEvent, and parse,
 * handleParsed, handle and bindExecutor are forwarded to it unchanged.
 */
package app.cart.bridge

import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import app.webview.event.Launch3rdPartyAppEvent
import app.webview.js.JsBridge as JsExecutor
import app.jsbridge.JsTargetMethod

class LaunchAppBridge(context: ShoppingCartV2Activity) : JsiHandler<Any> {
    // Event name and method come from the @JsiEvent annotation on the event class.
    private val launcher = LaunchAppReceiver(
        Launch3rdPartyAppEvent::class.annotations.filterIsInstance<JsiEvent>().firstOrNull(),
        context
    )

    override val eventName: String?
        get() = launcher.eventName
    override val method: JsTargetMethod?
        get() = launcher.method

    override fun parse(json: String): Any? {
        // The cast only narrows the type, so a null from the receiver passes through as null.
        return launcher.parse(json) as Launch3rdPartyAppEvent?
    }

    override fun handleParsed(
        scope: ControllerScope,
        parsed: Any?,
        callbackId: String?
    ): String? {
        // A non-null value of any other type fails this cast with ClassCastException before it
        // reaches the receiver.
        val data = parsed as Launch3rdPartyAppEvent?
        return launcher.handleParsed(scope, data, callbackId)
    }

    override fun handle(scope: ControllerScope, json: String?, callbackId: String?): String? {
        return launcher.handle(scope, json, callbackId)
    }

    override fun bindExecutor(executor: JsExecutor) {
        launcher.bindExecutor(executor)
    }
}
