/*
 * Wraps one ThirdPartyEventReceiver, built from the shopping cart activity, and passes each
 * JsiHandler member it overrides straight to it with no change. So the event name and method come
 * from the delegate's annotation lookup, bindExecutor reaches the delegate's no-op, and parse,
 * handle and handleParsed return exactly what the delegate returns.
 */
package app.shoppingcart.thirdparty

import app.jsbridge.JsTargetMethod
import app.webview.js.JsBridge
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import webbridge.appinfo.AppStatusCheckEvent

/**
 * A wrapper that forwards every call to [ThirdPartyEventReceiver].
 */
class ScopedThirdPartyEventReceiver(
    context: ShoppingCartV2Activity
) : JsiHandler<AppStatusCheckEvent> {

    /**
     * Built once per wrapper, so every forwarded call shares this receiver and its context.
     */
    private val delegate = ThirdPartyEventReceiver(context)

    override val eventName: String?
        get() = delegate.eventName

    override val method: JsTargetMethod?
        get() = delegate.method

    override fun bindExecutor(executor: JsBridge) {
        delegate.bindExecutor(executor)
    }

    override fun handle(scope: ControllerScope, event: String?, data: String?): String? {
        return delegate.handle(scope, event, data)
    }

    override fun handleParsed(scope: ControllerScope, data: AppStatusCheckEvent?, extra: String?): String {
        return delegate.handleParsed(scope, data, extra)
    }

    override fun parse(json: String): AppStatusCheckEvent? {
        return delegate.parse(json)
    }
}
