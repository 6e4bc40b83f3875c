/*
 * Delegating receiver for SyncCartListHandler, built from the @JsiEvent annotation on
 * TrackCartEvent. eventName, method, bindExecutor, parse, handle and handleParsed all go to that
 * handler.
 */
package app.analytics.ecommerce

import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import app.webview.js.JsBridge
import app.jsbridge.JsTargetMethod
import app.tracking.event.TrackCartEvent

class SyncCartListReceiver : JsiHandler<Any> {

    /**
     * Created once with the receiver. A missing annotation gives a null jsiEvent, and so a null
     * eventName and method.
     */
    private val syncCartListHandler = SyncCartListHandler(
        jsiEvent = TrackCartEvent::class.annotations
            .filterIsInstance<JsiEvent>()
            .firstOrNull()
    )

    override val eventName: String?
        get() = syncCartListHandler.eventName
    override val method: JsTargetMethod?
        get() = syncCartListHandler.method

    override fun bindExecutor(executor: JsBridge) {
        syncCartListHandler.bindExecutor(executor)
    }

    override fun parse(json: String): Any? {
        return syncCartListHandler.parse(json)
    }

    /**
     * SyncCartListHandler does not override handle, so this calls the implementation it inherits
     * from JsiHandler.
     */
    override fun handle(scope: ControllerScope, data: String?, callbackId: String?): String? {
        return syncCartListHandler.handle(scope, data, callbackId)
    }

    /**
     * The cast to TrackCartEvent? happens before delegation. The handler's result is discarded and
     * null is returned.
     */
    override fun handleParsed(scope: ControllerScope, parsed: Any?, callbackId: String?): String? {
        syncCartListHandler.handleParsed(scope, parsed as TrackCartEvent?, callbackId)
        return null
    }

}
