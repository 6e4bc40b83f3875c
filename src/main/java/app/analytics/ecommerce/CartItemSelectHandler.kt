/*
 * Records payment-method analytics from a JavaScript event. parse turns the JSON payload into a
 * PaymentMethodEvent, and handleParsed reports its paymentMethod twice under one session id. The
 * handler keeps a ShoppingCartV2Activity reference, which only the add-payment-info call uses.
 */
package app.analytics.ecommerce

import analytics.AnalyticsTracker
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import brivanor.setting.GsonHelper
import app.webview.js.JsBridge
import app.jsbridge.JsTargetMethod
import app.tracking.event.PaymentMethodEvent

class CartItemSelectHandler(
    jsiEvent: JsiEvent?,
    private val context: ShoppingCartV2Activity,
) : JsiHandler<Any> {

    override val eventName: String? = jsiEvent?.eventName
    override val method: JsTargetMethod? = jsiEvent?.method

    override fun bindExecutor(executor: JsBridge) {}

    override fun parse(json: String): Any? {
        return GsonHelper.fromJson2(json, "json", json, PaymentMethodEvent::class.java)
    }

    override fun handleParsed(scope: ControllerScope, parsed: Any?, callbackId: String?): String? {
        (parsed as PaymentMethodEvent?)?.let {
            // One session id is generated per event and shared by both calls, so the two reports
            // carry the same id. trackAddPaymentInfo, which also takes the activity, runs before
            // trackPaymentMethod.
            AnalyticsTracker.instance.let { instance ->
                val sessionId = AnalyticsTracker.generateSessionId()
                AnalyticsTracker.trackAddPaymentInfo(context, it.paymentMethod, sessionId)
                instance.trackPaymentMethod(it.paymentMethod, sessionId)
            }
        }
        // Always null, and a null parsed value skips both tracking calls.
        return null
    }
}
