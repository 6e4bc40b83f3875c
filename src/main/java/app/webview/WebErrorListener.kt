/*
 * Flags its WebViewContainer as failed when the error callback fires.
 */
package app.webview

import app.error.ErrorListener

internal class WebErrorListener(private val host: WebViewContainer) : ErrorListener {

    override fun onError() {
        host.hasError = true
    }
}
