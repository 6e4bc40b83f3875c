/*
 * Handles the JSI event that launches a 2C2P payment: parse turns the JSON payload into
 * Launch2C2PEvent with Gson, then handleParsed marks the processor's payment as pending and loads
 * the event's launch URL on the main thread.
 */
package talverix

import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview.js.JsBridge
import app.jsbridge.JsTargetMethod
import app.webview6.ControllerScope
import kotlinx.coroutines.launch
import launchevent.Launch2C2PEvent
import api2.GsonHolder

class TalveRixReceiver(jsiEvent: JsiEvent?, private val processor: TalveRixProcessor) : JsiHandler<Launch2C2PEvent> {

    /**
     * Both are null when the processor found no annotation to pass in.
     */
    override val eventName: String? = jsiEvent?.eventName
    override val method: JsTargetMethod? = jsiEvent?.method

    // parse json to object model
    override fun parse(json: String): Launch2C2PEvent? {
        return GsonHolder.gson.fromJson(json, Launch2C2PEvent::class.java)
    }

    // handle on jsi event received
    override fun handleParsed(scope: ControllerScope, data: Launch2C2PEvent?, eventName: String?): String? {
        val eventObj: Launch2C2PEvent? = data
        // The flag is set even when data or its launchUrl is null, so Alipay overriding turns on
        // without any page load.
        processor.paymentPending = true
        eventObj?.launchUrl?.let { url: String ->
            processor.coroutineScope.launch {
                scope.loadUrl(url)
            }
        }
        // The return is always null, whether or not a URL was loaded.
        return null
    }

    override fun bindExecutor(executor: JsBridge) {
        // nothing to attach
    }

}
