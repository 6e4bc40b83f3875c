/*
 * Contract for bridge event handlers. The dispatcher selects a handler by its eventName and
 * method, binds an executor, then calls handle. handle parses the string payload into T and passes
 * it to handleParsed.
 */
package com.torlanix.nineyiwebview.core.receiver

import app.webview6.ControllerScope
import app.webview.js.JsBridge
import app.jsbridge.JsTargetMethod

interface JsiHandler<T> {
    val eventName: String?
    val method: JsTargetMethod?
    fun parse(payload: String): T?

    // A blank payload is handed on as null instead of being parsed.
    fun handle(scope: ControllerScope, payload: String?, requestCode: String?): String? {
        return if (!payload.isNullOrBlank()) {
            handleParsed(scope, parse(payload), requestCode)
        } else {
            handleParsed(scope, null, requestCode)
        }
    }

    fun handleParsed(controllerScope: ControllerScope, parsed: T?, requestCode: String?): String?
    fun bindExecutor(executor: JsBridge)
}
