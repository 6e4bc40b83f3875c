/*
 * Builds the back-press script from the payload via JsScriptBuilder with "triggerWeb", and turns
 * the script's string result into a BackPressedResult for the callback.
 */
package app.backpress

import app.webview.js.JsScriptBuilder
import app.webview.js.JsTask
import app.webview.js.JsTaskPayload
import com.google.gson.Gson
import cr.ResultCallback

class WebBackPressedBridge(val info:JsTaskPayload, val callback: ResultCallback): JsTask {
    override fun onResult(value: String?) {
        // A null value, or the text "null" in any letter case, gives a null result without
        // parsing; Gson parses any other text.
        val result = value?.takeUnless { it.equals("null", true) }?.let { str ->
            Gson().fromJson(str, BackPressedResult::class.java)
        }
        callback.invoke(result)
    }

    override fun getScript(): String = JsScriptBuilder.buildScript(info, "triggerWeb")
}
