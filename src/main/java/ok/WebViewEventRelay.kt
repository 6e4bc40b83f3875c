/*
 * Turns JavaScript task and bridge calls into events for an optional logger; while logger is null,
 * each call is silently dropped.
 */
package ok

import app.jsbridge.JsTargetMethod

class WebViewEventRelay {
    var logger: NyWebViewLogger? = null

    fun logJsTaskCall(script: String) {
        logger?.log(WebViewEvent.JsTaskCallEvent(script))
    }

    fun logJsiCall(
        method: JsTargetMethod,
        payload: String?
    ) {
        logger?.log(
            WebViewEvent.JsiCallEvent(
                method,
                payload
            )
        )
    }
}
