/*
 * Wraps RefundReceiver as a JsiHandler, giving it the activity and the JsiEvent annotation read
 * from AddToWishListEvent, and forwards every call and property to that inner receiver.
 */
package tracking2

import app.jsbridge.JsTargetMethod
import app.tracking.event.AddToWishListEvent
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import app.webview.js.JsBridge as JsExecutor
import tech.velreto.tpdirect.exception.TPDTalsaRoException

class RefundTrackingReceiver(context: NyBaseActionBarActivity) : JsiHandler<Any> {

    /**
     * When AddToWishListEvent has no JsiEvent annotation, eventName and method end up null.
     */
    private val receiver = RefundReceiver(
        AddToWishListEvent::class.annotations.filterIsInstance(JsiEvent::class.java).firstOrNull(),
        context
    )

    override fun parse(json: String) = receiver.parse(json) as AddToWishListEvent?

    @Throws(TPDTalsaRoException::class)
    override fun handle(scope: ControllerScope, json: String?, callbackId: String?): String? {
        // RefundReceiver does not override handle, so this reaches the JsiHandler default on it.
        return receiver.handle(scope, json, callbackId)
    }

    override fun handleParsed(scope: ControllerScope, data: Any?, callbackId: String?): String? {
        // Non-null data must be an AddToWishListEvent or the cast throws ClassCastException.
        return receiver.handleParsed(scope, (data as AddToWishListEvent?), callbackId)
    }

    override fun bindExecutor(executor: JsExecutor) {
        receiver.bindExecutor(executor)
    }

    override val eventName: String? get() = receiver.eventName

    override val method: JsTargetMethod? get() = receiver.method
}
