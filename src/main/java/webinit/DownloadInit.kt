package webinit

import app.jsbridge.JsTargetMethod
import app.webview.js.JsBridge
import app.webview6.ControllerScope
import brivanor.setting.GsonHelper
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import com.torlanix.web.nywebview.selrarel.SelraRelWebActivity
import headerback.HeaderBackActionEvent
import headerback.HeaderBackActionType
import headerback.HeaderBackIcon

/**
 * The SelraRel web page's header-back receiver: the page sets the header's back icon and what a
 * back press does (as the add-ons pages' state receivers do).
 */
class DownloadInit(
    action: JsiEvent?,
    private val activity: SelraRelWebActivity,
) : JsiHandler<HeaderBackActionEvent> {
    override val eventName: String? = action?.eventName
    override val method: JsTargetMethod? = action?.method

    override fun parse(payload: String): HeaderBackActionEvent? =
        GsonHelper.fromJson2(payload, "json", payload, HeaderBackActionEvent::class.java)

    /** This receiver never answers the page. */
    override fun bindExecutor(executor: JsBridge) = Unit

    override fun handleParsed(controllerScope: ControllerScope, parsed: HeaderBackActionEvent?, requestCode: String?): String? {
        // A missing icon falls back to the back icon, a missing action to JsiBack.
        activity.loadingState.value = parsed?.icon ?: HeaderBackIcon.Back
        activity.backPressHandler.action = parsed?.action ?: HeaderBackActionType.JsiBack
        return null
    }
}
