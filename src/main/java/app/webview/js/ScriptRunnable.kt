/*
 * Evaluates the task's script in the container's web view and returns the result to the task.
 */
package app.webview.js

import app.webview2.WebViewContainer

class ScriptRunnable(private val webView: WebViewContainer, private val task: JsTask): Runnable {
    override fun run() {
        val script = task.getScript()
        webView.webView.evaluateJavascript(script, task::onResult)
    }
}
