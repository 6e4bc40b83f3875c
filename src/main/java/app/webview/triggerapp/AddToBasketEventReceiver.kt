/*
 * Exposes the web page's add-to-basket trigger as a JsiHandler by passing each call on to an
 * AddToBasketReceiver. The event name and target method come from the JsiEvent annotation on
 * AppAddToBasketEventData, which is read once at construction. If that annotation is absent, both
 * stay null.
 */
package app.webview.triggerapp

import app.jsbridge.JsTargetMethod
import app.webview.js.JsBridge
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import com.torlanix.web.nywebview.jsireceiver.triggerapp.AppAddToBasketEventData
import com.torlanix.web.nywebview.selrarel.SelraRelWebActivity
import app.webview6.ControllerScope
class AddToBasketEventReceiver(
    activity: SelraRelWebActivity
) : JsiHandler<AppAddToBasketEventData> {

    /**
     * Kotlin reflection lists the class annotations, and the first JsiEvent found is the one used.
     */
    private val handler = AddToBasketReceiver(
        AppAddToBasketEventData::class.annotations.firstOrNull {
            it is JsiEvent
        } as? JsiEvent, activity
    )

    override val eventName: String?
        get() = handler.eventName

    override val method: JsTargetMethod?
        get() = handler.method

    override fun parse(json: String): AppAddToBasketEventData? =
        handler.parse(json)

    override fun handle(scope: ControllerScope, json: String?, requestCode: String?): String? =
        handler.handle(scope, json, requestCode)

    override fun handleParsed(
        scope: ControllerScope,
        data: AppAddToBasketEventData?,
        requestCode: String?
    ): String? {
        // The delegate finishes the activity itself when data is present. Its return value is
        // dropped and null is returned instead.
        handler.handleParsed(scope, data, requestCode)
        return null
    }

    override fun bindExecutor(executor: JsBridge) {
        handler.bindExecutor(executor)
    }
}
