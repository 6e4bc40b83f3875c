/*
 * Serializes a result with Gson and runs it on the bridge as a JsiResultMessage tied to the
 * request code.
 */
package com.torlanix.nineyiwebview.core.receiver

import com.google.gson.Gson
import com.google.gson.JsonObject
import app.webview.js.JsBridge

class JsiResultSender<R : Any>(
    private val channel: JsBridge?,
    private val requestCode: String?
) {
    fun send(src: R) {
        val data = Gson().toJsonTree(src) ?: JsonObject()
        // With no bridge or no request code, the serialized result is dropped without notice.
        if (channel != null && requestCode != null) {
            channel.runScript(
                JsiResultMessage(requestCode, data)
            )
        }
    }
}
