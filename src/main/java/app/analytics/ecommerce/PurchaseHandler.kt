/*
 * Sends an ecommerce purchase event from the cart web page to analytics, once per distinct
 * transaction id. handleParsed compares the event's transactionId with the id stored in the
 * owner's cart repository. If they differ, it stores the new id, tracks the purchase with the
 * owner's context and logs a Tracking call event through the owner's logger.
 */
package app.analytics.ecommerce

import analytics.AnalyticsTracker
import app.jsbridge.JsTargetMethod
import app.tracking.event.EcommercePurchaseEvent
import app.webview.js.JsBridge
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import ok.WebViewEvent
import brivanor.setting.GsonHelper

class PurchaseHandler(event: JsiEvent?, private val owner: ShoppingCartWebReceiver) : JsiHandler<Any> {

    override val eventName: String? = event?.eventName

    override val method: JsTargetMethod? = event?.method

    override fun parse(json: String): Any? =
        GsonHelper.fromJson2(json, "json", json, EcommercePurchaseEvent::class.java)

    override fun bindExecutor(executor: JsBridge) {
    }

    override fun handle(scope: ControllerScope, name: String?, json: String?): String? {
        return super.handle(scope, name, json)
    }

    override fun handleParsed(
        scope: ControllerScope,
        event: Any?,
        json: String?,
    ): String? {
        val event = (event as EcommercePurchaseEvent?) ?: return null

        // check if transactionId is not sent
        if (!owner.cartRepository.value.sentPurchaseEventTransactionId.equals(
                event.transactionId,
                ignoreCase = true
            )
        ) {
            // The id is stored before tracking runs, so a later event with the same id is skipped
            // even if the tracking call throws.
            owner.cartRepository.value.sentPurchaseEventTransactionId = event.transactionId ?: ""
            AnalyticsTracker.getInstance().trackEcommercePurchase(owner.context, event)
            owner.logger.log(
                WebViewEvent.JsiCallEvent(
                    method = JsTargetMethod.Tracking,
                    payload = "EcommercePurchaseEvent send!"
                )
            )
        }
        return null
    }
}
