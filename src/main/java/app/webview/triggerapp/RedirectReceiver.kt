/*
 * Exposes the Redirect bridge handler by forwarding each JsiHandler member to a
 * RedirectReceiverImpl built once at construction, so parsing and navigation happen in the wrapped
 * instance.
 */
package app.webview.triggerapp

import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.jsbridge.JsTargetMethod
import app.webview.js.JsBridge
import app.webview6.ControllerScope
class RedirectReceiver(context: NyBaseActionBarActivity) : JsiHandler<RedirectEvent?> {

    /**
     * The event name and method are read from the JsiEvent annotation on RedirectEvent; without
     * that annotation both end up null.
     */
    val receiverImpl = RedirectReceiverImpl(
        RedirectEvent::class.annotations.filterIsInstance<JsiEvent>().firstOrNull(),
        context
    )

    override val eventName: String? get() = receiverImpl.eventName
    override val method: JsTargetMethod? get() = receiverImpl.method

    override fun parse(json: String): RedirectEvent? = receiverImpl.parse(json)

    override fun handleParsed(scope: ControllerScope, data: RedirectEvent?, requestCode: String?): String? {
        return receiverImpl.handleParsed(scope, data, requestCode)
    }

    override fun bindExecutor(executor: JsBridge) {
        receiverImpl.bindExecutor(executor)
    }
}
