/*
 * Closes the add-ons extra purchase list web activity when the page sends a close event. parse
 * maps the JSON payload to a CloseWebViewEvent, but handleParsed uses neither the parsed event nor
 * the origin and only calls finish on the activity given at construction.
 */
package app.webview.receiver

import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import com.torlanix.web.nywebview.addons.AddOnsExtraPurchaseListWebActivity
import app.webview6.ControllerScope
import app.webview.event.CloseWebViewEvent
import app.webview.js.JsBridge
import app.jsbridge.JsTargetMethod
import brivanor.setting.GsonHelper

/**
 * 加價購商品列表 webview 接收器
 */
class ExtraPurchaseListCloseReceiver(
    event: JsiEvent?,
    private val activity: AddOnsExtraPurchaseListWebActivity,
) : JsiHandler<CloseWebViewEvent> {
    /**
     * Taken from the optional JsiEvent, so it is null when that event is null.
     */
    override val eventName: String? = event?.eventName
    override val method: JsTargetMethod? = event?.method
    override fun parse(json: String): CloseWebViewEvent? =
        GsonHelper.fromJson2(json, "json", json, CloseWebViewEvent::class.java)

    /**
     * Nothing is bound because this handler never sends anything back through the bridge.
     */
    override fun bindExecutor(executor: JsBridge) = Unit

    override fun handleParsed(
        scope: ControllerScope,
        data: CloseWebViewEvent?,
        origin: String?,
    ): String? {
        activity.finish()
        // Closing needs no result string.
        return null
    }

}
