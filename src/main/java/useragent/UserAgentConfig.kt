package useragent

import app.jsbridge.JsTargetMethod
import app.webview.js.JsBridge
import app.webview6.ControllerScope
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import com.torlanix.nineyiwebview.core.receiver.JsiResultSender
import webbridge.appinfo.AppVersionEvent

/**
 * Answers the page's app-info request (GetAppVersion, the one AppInfo event without a receiver)
 * with the web view's user agent, which carries the app name and version. Which event the page
 * sends for this is read from the event classes present: to check against the web pages.
 */
class UserAgentConfig(private val userAgent: String?) : JsiHandler<Unit> {

    /** The reply sent back to the page. */
    data class UserAgentResult(val userAgent: String)

    private val event: JsiEvent? = AppVersionEvent::class.annotations.filterIsInstance<JsiEvent>().firstOrNull()

    override val eventName: String? = event?.eventName
    override val method: JsTargetMethod? = event?.method

    private var executor: JsBridge? = null

    /** The event has no payload. */
    override fun parse(payload: String): Unit? = Unit

    override fun handleParsed(controllerScope: ControllerScope, parsed: Unit?, requestCode: String?): String? {
        JsiResultSender<UserAgentResult>(executor, requestCode).send(UserAgentResult(userAgent.orEmpty()))
        return null
    }

    override fun bindExecutor(executor: JsBridge) {
        this.executor = executor
    }
}
