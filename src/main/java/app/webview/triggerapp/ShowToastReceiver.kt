/*
 * Exposes the ShowToast bridge handler by forwarding each JsiHandler member to a
 * ShowToastReceiverImpl built once at construction. The wrapped instance parses the payload and
 * shows the toast, so this class holds no state of its own.
 */
package app.webview.triggerapp

import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.jsbridge.JsTargetMethod
import app.webview.js.JsBridge
import app.webview6.ControllerScope
class ShowToastReceiver(context: NyBaseActionBarActivity) : JsiHandler<AppShowToastEventData?> {

    /**
     * The event name and method are read from the JsiEvent annotation on AppShowToastEventData; if
     * the annotation is absent, both are null.
     */
    val receiverImpl = ShowToastReceiverImpl(
        AppShowToastEventData::class.annotations.filterIsInstance<JsiEvent>().firstOrNull(),
        context
    )

    override val eventName: String? get() = receiverImpl.eventName
    override val method: JsTargetMethod? get() = receiverImpl.method

    override fun parse(json: String): AppShowToastEventData? = receiverImpl.parse(json)

    override fun handleParsed(scope: ControllerScope, data: AppShowToastEventData?, requestCode: String?): String? {
        return receiverImpl.handleParsed(scope, data, requestCode)
    }

    override fun bindExecutor(executor: JsBridge) {
        receiverImpl.bindExecutor(executor)
    }
}
