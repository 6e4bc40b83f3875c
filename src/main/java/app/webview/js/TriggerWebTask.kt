/*
 * Calls the page's triggerWeb function with the payload as JSON and ignores the result.
 */
package app.webview.js

class TriggerWebTask(val payload: JsTaskPayload) : JsTask {

    private val methodName = "triggerWeb"

    override fun getScript() = JsScriptBuilder.buildScript(payload, methodName)

    override fun onResult(result: String?) {

    }
}
