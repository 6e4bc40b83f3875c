/*
 * Closes the add-ons detail web activity when the page sends a close event. parse turns the JSON
 * payload into a CloseWebViewEvent, but handleParsed uses neither that data nor the origin and
 * only calls finish on the activity passed to the constructor.
 */
package app.webview.receiver

import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import com.torlanix.web.nywebview.addons.AddOnsDetailWebActivity
import app.webview6.ControllerScope
import app.webview.event.CloseWebViewEvent
import app.webview.js.JsBridge
import app.jsbridge.JsTargetMethod
import brivanor.setting.GsonHelper

/**
 * 加價購商品 webview 接收器
 */
class AddOnsDetailCloseReceiver(
    event: JsiEvent?,
    private val activity: AddOnsDetailWebActivity,
) : JsiHandler<CloseWebViewEvent> {
    /**
     * Copied from the optional JsiEvent, so it is null when no event is given.
     */
    override val eventName: String? = event?.eventName
    override val method: JsTargetMethod? = event?.method
    override fun parse(json: String): CloseWebViewEvent? =
        GsonHelper.fromJson2(json, "json", json, CloseWebViewEvent::class.java)

    /**
     * No executor is kept because this handler never calls back through the bridge.
     */
    override fun bindExecutor(executor: JsBridge) = Unit

    override fun handleParsed(
        scope: ControllerScope,
        data: CloseWebViewEvent?,
        origin: String?,
    ): String? {
        activity.finish()
        // No result string is produced for a close request.
        return null
    }

}
