/*
 * Exposes OpenStoreReceiver as an untyped JsiHandler. It takes the event name and method from the
 * JsiEvent annotation on RequestInstall3rdPartyAppEvent and forwards every call to the receiver.
 */
package app.cart.bridge

import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import app.webview.event.RequestInstall3rdPartyAppEvent
import app.webview.js.JsBridge as JsExecutor
import app.jsbridge.JsTargetMethod

class OpenStoreBridge(context: ShoppingCartV2Activity) : JsiHandler<Any> {
    // Event name and method come from the @JsiEvent annotation on the event class.
    private val opener = OpenStoreReceiver(
        RequestInstall3rdPartyAppEvent::class.annotations.filterIsInstance<JsiEvent>().firstOrNull(),
        context
    )

    override val eventName: String?
        get() = opener.eventName
    override val method: JsTargetMethod?
        get() = opener.method

    /**
     * A null parse result passes the nullable cast unchanged.
     */
    override fun parse(json: String): Any? = opener.parse(json) as RequestInstall3rdPartyAppEvent?

    override fun handleParsed(
        scope: ControllerScope,
        parsed: Any?,
        callbackId: String?
    ): String? {
        // A non-null value of any other type throws ClassCastException here, before the receiver
        // sees it.
        val data = parsed as RequestInstall3rdPartyAppEvent?
        return opener.handleParsed(scope, data, callbackId)
    }

    /**
     * The receiver does not override handle, so this reaches its inherited JsiHandler
     * implementation.
     */
    override fun handle(scope: ControllerScope, json: String?, callbackId: String?): String? {
        return opener.handle(scope, json, callbackId)
    }

    override fun bindExecutor(executor: JsExecutor) {
        opener.bindExecutor(executor)
    }
}
