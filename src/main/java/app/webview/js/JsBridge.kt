/*
 * Logs each task's script to the optional relay, then posts it to the weakly held container; a
 * cleared or unset reference skips execution.
 */
package app.webview.js

import ok.WebViewEventRelay
import app.webview2.WebViewContainer
import java.lang.ref.WeakReference

class JsBridge(private val tracker: WebViewEventRelay?) {

    var webViewRef: WeakReference<WebViewContainer> ? = null

    fun runScript(task: JsTask) {
        tracker?.logJsTaskCall(task.getScript())
        webViewRef?.get()?.apply {
            post(ScriptRunnable(this, task))
        }
    }
}
