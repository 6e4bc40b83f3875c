/*
 * Wraps an OnBackPressed payload with empty JSON data in a WebBackPressedBridge, and passes both
 * script building and the script's result on to it.
 */
package app.backpress

import app.webview.js.JsTask
import app.webview.js.JsTaskPayload
import com.google.gson.JsonObject
import cr.ResultCallback

class BackPressedHandler(onResult: ResultCallback): JsTask {
    private val info = JsTaskPayload(
        eventType = "OnBackPressed",
        data = JsonObject()
    )
    val bridge = WebBackPressedBridge(info, onResult)

    override fun onResult(value: String?) {
        bridge.onResult(value)
    }
    override fun getScript(): String = bridge.getScript()
}
