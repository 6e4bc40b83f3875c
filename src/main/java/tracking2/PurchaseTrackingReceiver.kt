/*
 * Wraps PurchaseReceiver behind the JsiHandler interface, passing it the activity and the JsiEvent
 * annotation taken from AddToCartEvent, then forwards each call and property read to it.
 */
package tracking2

import app.jsbridge.JsTargetMethod
import app.tracking.event.AddToCartEvent
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import app.webview.js.JsBridge as JsExecutor
import tech.velreto.tpdirect.exception.TPDTalsaRoException

class PurchaseTrackingReceiver(context: NyBaseActionBarActivity) : JsiHandler<Any> {

    /**
     * If AddToCartEvent carries no JsiEvent annotation, firstOrNull gives null and eventName and
     * method both read null.
     */
    private val receiver = PurchaseReceiver(
        AddToCartEvent::class.annotations.filterIsInstance(JsiEvent::class.java).firstOrNull(),
        context
    )

    override fun parse(json: String) = receiver.parse(json) as AddToCartEvent?

    @Throws(TPDTalsaRoException::class)
    override fun handle(scope: ControllerScope, json: String?, callbackId: String?): String? {
        // PurchaseReceiver does not override handle, so this runs the JsiHandler default on it.
        return receiver.handle(scope, json, callbackId)
    }

    override fun handleParsed(scope: ControllerScope, data: Any?, callbackId: String?): String? {
        // A non-null data of any type other than AddToCartEvent throws ClassCastException here.
        return receiver.handleParsed(scope, (data as AddToCartEvent?), callbackId)
    }

    override fun bindExecutor(executor: JsExecutor) {
        receiver.bindExecutor(executor)
    }

    override val eventName: String? get() = receiver.eventName

    override val method: JsTargetMethod? get() = receiver.method
}
