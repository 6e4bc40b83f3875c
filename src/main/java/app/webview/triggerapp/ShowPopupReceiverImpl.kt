/*
 * Handles the ShowPopup bridge event by showing a two-button dialog and answering the web page
 * asynchronously with the button that was tapped. bindExecutor stores the JsBridge. handleParsed
 * then captures that bridge and the request code in a JsiResultSender, posts the dialog to the
 * main thread and returns at once.
 */
package app.webview.triggerapp

import android.content.Context
import android.content.DialogInterface
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import com.torlanix.nineyiwebview.core.receiver.JsiResultSender
import app.dialogs.AlertDialogHelper
import app.jsbridge.JsTargetMethod
import app.webview.js.JsBridge
import app.webview6.ControllerScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import brivanor.setting.GsonHelper

class ShowPopupReceiverImpl(
    event: JsiEvent?,
    context: NyBaseActionBarActivity
) : JsiHandler<AppShowPopupEventData?> {

    private val context: Context = context

    override val eventName: String? = event?.eventName
    override val method: JsTargetMethod? = event?.method

    var executor: JsBridge? = null

    override fun parse(json: String): AppShowPopupEventData? {
        return GsonHelper.fromJson2(json, "json", json, AppShowPopupEventData::class.java)
    }

    override fun handleParsed(scope: ControllerScope, data: AppShowPopupEventData?, requestCode: String?): String? {
        // The executor is read here, when the call is made, so a later bindExecutor does not
        // change where this request's reply goes.
        val callback = JsiResultSender<AppShowPopupResponse>(executor, requestCode)
        CoroutineScope(Dispatchers.Main).launch {
            // With null data no dialog appears, and no reply is ever sent for this request code.
            data?.let {
                // Each button's listener replies with its own tag, "A" or "B", together with that
                // button's data object, which may be null.
                AlertDialogHelper.showDialog(
                    context,
                    it.title,
                    it.message,
                    it.buttonA?.text,
                    DialogInterface.OnClickListener { _, _ ->
                        callback.send(
                            AppShowPopupResponse(
                                data = it.buttonA?.data,
                                buttonTapped = "A"
                            )
                        )
                    },
                    it.buttonB?.text,
                    DialogInterface.OnClickListener { _, _ ->
                        callback.send(
                            AppShowPopupResponse(
                                data = it.buttonB?.data,
                                buttonTapped = "B"
                            )
                        )
                    },
                    false
                )
            }
        }
        // Null means there is no immediate result; the answer arrives only through the callback
        // after a tap.
        return null
    }

    override fun bindExecutor(executor: JsBridge) {
        this.executor = executor
    }
}
