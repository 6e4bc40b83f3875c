/*
 * Applies header back-button state sent by the add-ons detail page to its host activity. parse
 * reads the JSON into a HeaderBackActionEvent, and handleParsed writes its icon into the
 * activity's navigationState and its action into backHandler, replacing whatever the page set
 * before.
 */
package app.webview.receiver

import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import com.torlanix.web.nywebview.addons.AddOnsDetailWebActivity
import app.webview6.ControllerScope
import headerback.HeaderBackActionEvent
import headerback.HeaderBackActionType
import headerback.HeaderBackIcon
import app.webview.js.JsBridge
import app.jsbridge.JsTargetMethod
import brivanor.setting.GsonHelper

/**
 * 加價購商品 webview 接收器
 */
class AddOnsDetailStateReceiver(
    event: JsiEvent?,
    private val activity: AddOnsDetailWebActivity,
) : JsiHandler<HeaderBackActionEvent> {
    override val eventName: String? = event?.eventName
    override val method: JsTargetMethod? = event?.method
    override fun parse(json: String): HeaderBackActionEvent? =
        GsonHelper.fromJson2(json, "json", json, HeaderBackActionEvent::class.java)

    override fun bindExecutor(executor: JsBridge) = Unit

    override fun handleParsed(
        scope: ControllerScope,
        data: HeaderBackActionEvent?,
        origin: String?,
    ): String? {
        with(activity) {
            // A null event or a null icon falls back to HeaderBackIcon.Back; for example, a
            // payload without an icon still sets Back.
            navigationState.value = data?.icon ?: HeaderBackIcon.Back
            // Each field falls back on its own: an event that carries only an icon keeps that icon
            // but gets the JsiBack action.
            backHandler.action = data?.action ?: HeaderBackActionType.JsiBack
        }
        return null
    }

}
