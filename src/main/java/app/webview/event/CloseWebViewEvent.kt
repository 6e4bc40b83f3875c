/*
 * Declares the CloseWebView bridge event as a singleton with no payload.
 */
package app.webview.event

import app.jsbridge.JsTargetMethod
import com.torlanix.nineyiwebview.core.receiver.JsiEvent

@JsiEvent(
    eventName = "CloseWebView",
    method = JsTargetMethod.TriggerApp,
)
object CloseWebViewEvent
