/*
 * A callback for observing a web request along with its controller scope; the request may be null.
 */
package app.webrequest

import android.webkit.WebResourceRequest
import app.webview6.ControllerScope

internal interface WebRequestListener {
    fun onRequest(
        controllerScope: ControllerScope,
        request: WebResourceRequest?,
    )
}
