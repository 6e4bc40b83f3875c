/*
 * Builds a script for a RefreshShoppingCart payload with empty JSON data through TriggerWebTask,
 * and ignores the script's result, since onResult does nothing.
 */
package app.backpress

import app.webview.js.JsTask
import app.webview.js.JsTaskPayload
import app.webview.js.TriggerWebTask
import com.google.gson.JsonObject

class RefreshShoppingCartHandler: JsTask {
    private val info = JsTaskPayload(
        eventType = "RefreshShoppingCart",
        data = JsonObject()
    )
    val bridge = TriggerWebTask(info)

    override fun onResult(value: String?) {
    }

    override fun getScript(): String = bridge.getScript()
}
