package app.webview3

import android.webkit.WebResourceRequest
import app.webview6.ControllerScope

/**
 * Implementations decide per request; returning false lets the WebView load the request normally.
 */
interface WebRequestFilter {
    /**
     * Decides whether [request] is taken over instead of being loaded as usual.
     *
     * @return true if the request was taken over, otherwise false.
     */
    fun shouldOverrideUrl(scope: ControllerScope, request: WebResourceRequest?): Boolean
}
