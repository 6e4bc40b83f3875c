/*
 * Packages a request code and a JSON result into a script task built for onJsiResult; any response
 * from running the script is ignored.
 */
package com.torlanix.nineyiwebview.core.receiver

import com.google.gson.JsonElement
import app.webview.js.JsScriptBuilder
import app.webview.js.JsTask

internal class JsiResultMessage(
    private val requestCode: String,
    private val result: JsonElement,
) : JsTask {

    override fun getScript(): String {
        return JsScriptBuilder.buildScript(
            OnJsiPayload(requestCode, result),
            "onJsiResult"
        )
    }

    override fun onResult(response: String?) {
        // noop
    }
}
