/*
 * Connects a shopping-cart activity's web view to purchase analytics. parse and handleParsed go to
 * a PurchaseHandler configured from the @JsiEvent annotation on EcommercePurchaseEvent, and the
 * receiver takes its event name and target method from that handler. It also exposes a lazily
 * created cartRepository built from the receiver itself.
 */
package app.analytics.ecommerce

import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import app.webview.js.JsBridge
import ok.NyWebViewLogger
import app.jsbridge.JsTargetMethod
import app.tracking.event.EcommercePurchaseEvent

class ShoppingCartWebReceiver(
    val context: ShoppingCartV2Activity,
    val logger: NyWebViewLogger,
) : JsiHandler<Any> {

    /**
     * The ConfigProviderLambda object is created with this receiver at construction. lazy invokes
     * it only on the first read of cartRepository.value and caches that result.
     */
    val cartRepository = lazy(ConfigProviderLambda(this))

    // Event name and target method come from the @JsiEvent annotation on the event class
    private val synCartListHandler = PurchaseHandler(
        event = EcommercePurchaseEvent::class.annotations
            .filterIsInstance<JsiEvent>()
            .firstOrNull(),
        this,
    )

    override val eventName: String?
        get() = synCartListHandler.eventName
    override val method: JsTargetMethod?
        get() = synCartListHandler.method

    /**
     * Unlike the other members, this one does not forward to PurchaseHandler, and the executor is
     * ignored.
     */
    override fun bindExecutor(executor: JsBridge) {
    }

    override fun parse(json: String): Any? {
        return synCartListHandler.parse(json)
    }

    /**
     * Casts to EcommercePurchaseEvent? first, so a payload of another non-null type throws here.
     * Always returns null.
     */
    override fun handleParsed(scope: ControllerScope, parsed: Any?, callbackId: String?): String? {
        synCartListHandler.handleParsed(scope, parsed as EcommercePurchaseEvent?, callbackId)
        return null
    }

}
