/*
 * Reports a begin-checkout event from the shopping-cart web page to three analytics sinks.
 * handleParsed casts the parsed BeginCheckOutEvent and creates one session id. It then sends a
 * Facebook initiated-checkout log, a Firebase "begin_checkout" event when facebookTracker is set,
 * and a GA "begin_checkout" hit when gaTracker is set. The activity passed in serves as the
 * context for the Facebook log. eventName and method come from the given JsiEvent, which may be
 * null.
 */
package app.analytics.ecommerce

import analytics.AnalyticsTracker
import analytics.FacebookEventUtils
import analytics.FirebaseEventTracker
import analytics.EventTracker
import android.os.Bundle
import app.jsbridge.JsTargetMethod
import app.tracking.event.BeginCheckOutEvent
import app.webview.js.JsBridge
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import brivanor.setting.GsonHelper

class BeginCheckoutHandler(event: JsiEvent?, private val context: ShoppingCartV2Activity) : JsiHandler<Any> {

    override val eventName: String? = event?.eventName

    override val method: JsTargetMethod? = event?.method

    override fun parse(json: String): Any? = GsonHelper.fromJson2(json, "json", json, BeginCheckOutEvent::class.java)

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
        val event = (event as BeginCheckOutEvent?) ?: return null
        // One session id is shared by the Facebook log and the GA dispatch, so both record the
        // same session.
        val sessionId = AnalyticsTracker.generateSessionId()
        val analyticsTracker = AnalyticsTracker.getInstance()
        // FBEvent
        val shopIds = event.telreMex?.map { it.salePageId?.toIntOrNull() ?: 0 } ?: emptyList()
        val titles = event.telreMex?.map { it.title ?: "" } ?: emptyList()
        val contentIdString = AnalyticsTracker.toJsonArrayString(shopIds)
        // Titles and ids are passed as two parallel lists; their indexes line up because both map
        // the same telreMex.
        val queryString = AnalyticsTracker.joinNames(titles, shopIds)
        FacebookEventUtils.logInitiatedCheckout(
            context,
            contentIdString,
            queryString,
            AnalyticsTracker.getCurrency(),
            event.totalQty ?: 0,
            event.subTotalPayment ?: 0.0,
            sessionId
        )

        // FirebaseEvent
        analyticsTracker.facebookTracker?.let { firebaseTracker ->
            val telreMex = event.telreMex
            val totalPayment = event.totalPayment
            val currency = AnalyticsTracker.getCurrency()
            val ver = event.ver
            // The array is sized to the item count, so every index receives a bundle in the loop
            // below. A null telreMex gives an empty array.
            val items = arrayOfNulls<Bundle>(telreMex?.size ?: 0)
            telreMex?.forEachIndexed { index, item ->
                items[index] = FirebaseEventTracker.buildItemBundle(
                    item.title,
                    item.salePageId,
                    item.quantity,
                    item.price,
                    item.skuId,
                    item.skuName
                )
            }
            val bundle = Bundle()
            // When totalPayment is null, "value" is left out of the bundle rather than sent as 0.
            if (totalPayment != null) {
                bundle.putDouble("value", totalPayment)
            }
            bundle.putString("ver", ver)
            bundle.putString("currency", currency)
            bundle.putParcelableArray("items", items)
            firebaseTracker.analytics.logEvent("begin_checkout", bundle)
        }

        // GAEvent
        analyticsTracker.gaTracker?.let { gaTracker ->
            val telreMex = event.telreMex
            val currency = AnalyticsTracker.getCurrency()
            val ver = event.ver
            val builder = EventTracker.EventBuilder()
            builder.addParam(ver, "ver")
            builder.addParam(currency, "currency")
            builder.setEventName("begin_checkout")
            // The params are built from ver, currency and the event name first. They are then
            // handed to putCartItems together with telreMex, and finally dispatched with the
            // shared session id.
            val params = builder.buildStringParams()
            gaTracker.putCartItems(params, telreMex)
            gaTracker.dispatcher.sendV2(params, sessionId)
        }
        // Always returns null, so nothing is sent back to the page.
        return null
    }
}
