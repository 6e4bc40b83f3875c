/*
 * Closes the hosting web activity when the page asks to add to basket. The JSON payload is parsed
 * into AppAddToBasketEventData, placed in a result Intent under the "data" extra and returned with
 * RESULT_OK, so the screen that started the activity receives it. The event name and method come
 * from the supplied JsiEvent and are null when it is null.
 */
package app.webview.triggerapp

import android.app.Activity
import android.content.Intent
import app.jsbridge.JsTargetMethod
import app.webview.js.JsBridge
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import com.torlanix.web.nywebview.jsireceiver.triggerapp.AppAddToBasketEventData
import com.torlanix.web.nywebview.selrarel.SelraRelWebActivity
import app.webview6.ControllerScope
import brivanor.setting.fromJson

class AddToBasketReceiver(
    event: JsiEvent?,
    private val activity: SelraRelWebActivity
) : JsiHandler<AppAddToBasketEventData> {

    override val eventName: String? = event?.eventName

    override val method: JsTargetMethod? = event?.method

    override fun parse(json: String): AppAddToBasketEventData? =
        json.fromJson<AppAddToBasketEventData>()

    override fun handleParsed(
        scope: ControllerScope,
        data: AppAddToBasketEventData?,
        requestCode: String?
    ): String? {
        // Null data leaves the activity open with no result set.
        data?.let {
            Intent().also { intent ->
                intent.putExtra("data", it)
                // setResult has to precede finish for the result to reach the caller.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
        return null
    }

    /**
     * No executor is kept because this handler never replies to the page.
     */
    override fun bindExecutor(executor: JsBridge) {
        // do nothing
    }
}
