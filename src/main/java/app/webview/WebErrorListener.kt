package app.webview

import mk.ErrorListener

/**
 * Reports an error from the controller by setting hasError on the host container; the flag is
 * never cleared here.
 */
internal class WebErrorListener(private val host: WebViewContainer) : ErrorListener {

    override fun onError() {
        host.hasError = true
    }
}
