/*
 * Exposes the ShowPopup bridge handler by forwarding each JsiHandler member to a
 * ShowPopupReceiverImpl built once at construction. The wrapped instance does the parsing, shows
 * the dialog and holds the bound executor, so this class keeps no state of its own.
 */
package app.webview.triggerapp

import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.jsbridge.JsTargetMethod
import app.webview.js.JsBridge
import app.webview6.ControllerScope
class AppShowPopupReceiver(context: NyBaseActionBarActivity) : JsiHandler<AppShowPopupEventData?> {

    /**
     * The name and method come from the JsiEvent annotation on AppShowPopupEventData; if that
     * annotation is missing, firstOrNull yields null and eventName and method are null too.
     */
    val receiverImpl = ShowPopupReceiverImpl(
        AppShowPopupEventData::class.annotations.filterIsInstance<JsiEvent>().firstOrNull(),
        context
    )

    override val eventName: String? get() = receiverImpl.eventName
    override val method: JsTargetMethod? get() = receiverImpl.method

    override fun parse(json: String): AppShowPopupEventData? = receiverImpl.parse(json)

    override fun handleParsed(scope: ControllerScope, data: AppShowPopupEventData?, requestCode: String?): String? {
        return receiverImpl.handleParsed(scope, data, requestCode)
    }

    override fun bindExecutor(executor: JsBridge) {
        receiverImpl.bindExecutor(executor)
    }
}
