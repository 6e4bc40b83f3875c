/*
 * Handles the ShowToast bridge event by parsing the payload and showing its message as a toast on
 * the stored context.
 */
package app.webview.triggerapp

import android.content.Context
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.image.ToastHelper
import app.jsbridge.JsTargetMethod
import app.webview.js.JsBridge
import app.webview6.ControllerScope
import brivanor.setting.GsonHelper

class ShowToastReceiverImpl(
    event: JsiEvent?,
    context: NyBaseActionBarActivity
) : JsiHandler<AppShowToastEventData?> {

    private val context: Context = context

    override val eventName: String? = event?.eventName
    override val method: JsTargetMethod? = event?.method

    override fun parse(json: String): AppShowToastEventData? {
        return GsonHelper.fromJson2(json, "json", json, AppShowToastEventData::class.java)
    }

    override fun handleParsed(scope: ControllerScope, data: AppShowToastEventData?, requestCode: String?): String? {
        // Only the message is used here: toastType is parsed but ignored, and null data or a null
        // message shows nothing.
        data?.message?.let { message ->
            ToastHelper.show(context, message)
        }
        return null
    }

    /**
     * No executor is kept because this event sends no reply.
     */
    override fun bindExecutor(executor: JsBridge) {}
}
