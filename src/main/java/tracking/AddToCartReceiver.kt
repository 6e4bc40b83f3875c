/*
 * Delegates every JsiHandler member to an AddToCartEventHandler. That handler is built once, with
 * the JsiEvent annotation read from DcAddToCartEventData through Kotlin reflection.
 */
package tracking

import app.jsbridge.JsTargetMethod
import app.webview.js.JsBridge
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
class AddToCartReceiver(
    context: NyBaseActionBarActivity
) : JsiHandler<DcAddToCartEventData> {

    private val handler: AddToCartEventHandler

    init {
        // If the annotation is missing, firstOrNull gives null, and eventName and method then
        // resolve to null.
        val event = DcAddToCartEventData::class.annotations
            .filterIsInstance<JsiEvent>().firstOrNull()
        handler = AddToCartEventHandler(event, context)
    }

    /**
     * These getters read the handler on each access and do not copy a value.
     */
    override val eventName: String? get() = handler.eventName
    override val method: JsTargetMethod? get() = handler.method

    override fun parse(json: String): DcAddToCartEventData? = handler.parse(json)

    override fun handleParsed(
        controllerScope: ControllerScope,
        event: DcAddToCartEventData?,
        callback: String?
    ): String? = handler.handleParsed(controllerScope, event, callback)

    override fun bindExecutor(executor: JsBridge) = handler.bindExecutor(executor)
}
