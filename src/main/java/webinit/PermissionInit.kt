package webinit

import app.jsbridge.JsTargetMethod
import app.webview.event.CloseWebViewEvent
import app.webview.js.JsBridge
import app.webview6.ControllerScope
import brivanor.setting.GsonHelper
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import com.torlanix.web.nywebview.selrarel.SelraRelWebActivity

/**
 * The SelraRel web page's CloseWebView receiver: the page asks to be closed, so the activity
 * finishes, whatever the payload holds.
 */
class PermissionInit(
    action: JsiEvent?,
    private val activity: SelraRelWebActivity,
) : JsiHandler<CloseWebViewEvent> {
    override val eventName: String? = action?.eventName
    override val method: JsTargetMethod? = action?.method

    override fun parse(payload: String): CloseWebViewEvent? =
        GsonHelper.fromJson2(payload, "json", payload, CloseWebViewEvent::class.java)

    /** This receiver never answers the page. */
    override fun bindExecutor(executor: JsBridge) = Unit

    override fun handleParsed(controllerScope: ControllerScope, parsed: CloseWebViewEvent?, requestCode: String?): String? {
        activity.finish()
        return null
    }
}
