/*
 * Routes JavaScript bridge calls to registered handlers, logging each call through the optional
 * relay first. dispatch decodes a JSON envelope and runs every handler whose method and event name
 * both match. onJsiResult decodes a result envelope and runs every OnJsiResult handler, whatever
 * its event name. Matched handlers get the shared controller scope, the data re-encoded as JSON
 * text, and the request code.
 */
package com.torlanix.nineyiwebview.core.receiver

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.google.gson.JsonParseException
import app.webview6.ControllerScope
import ok.WebViewEventRelay
import app.webview.js.JsBridge
import app.jsbridge.JsTargetMethod
import jsonext.toJson

open class JsiEventDispatcher(
    protected val controllerScope: ControllerScope,
    protected val executor: JsBridge,
    protected val interceptor: WebViewEventRelay?,
) {

    /**
     * Handlers are scanned in insertion order, and several can match one call; each of them runs.
     */
    internal val handlers = ArrayList<JsiHandler<*>>()

    internal fun dispatch(targetMethod: JsTargetMethod, payload: String?) {
        interceptor?.logJsiCall(targetMethod, payload)
        val eventPayload = parsePayload(payload)
        handlers.forEach { handler ->
            handler.bindExecutor(executor)
            // A blank or unparsable payload gives an empty event type, so it reaches only handlers
            // whose eventName is empty.
            if (handler.method == targetMethod && handler.eventName == eventPayload.eventType) {
                handler.handle(
                    controllerScope,
                    eventPayload.data?.toJson(),
                    eventPayload.requestCode,
                )
            }
        }
    }

    @JavascriptInterface
    fun onJsiResult(payload: String) {
        interceptor?.logJsiCall(JsTargetMethod.OnJsiResult, payload)
        val result = if (payload.isNullOrBlank()) {
            OnJsiResultPayload()
        } else {
            Gson().fromJson(payload, OnJsiResultPayload::class.java) ?: OnJsiResultPayload()
        }
        handlers.filter { it.method == JsTargetMethod.OnJsiResult }.forEach { handler ->
            handler.handle(
                controllerScope,
                result.data?.toJson(),
                result.requestCode,
            )
        }
    }

    companion object {
        // Blank or unparsable payloads yield an event with an empty type.
        internal fun parsePayload(payload: String?): JsiEventPayload {
            return if (payload.isNullOrBlank()) {
                JsiEventPayload("")
            } else {
                try {
                    Gson().fromJson(payload, JsiEventPayload::class.java) ?: JsiEventPayload("")
                } catch (e: JsonParseException) {
                    JsiEventPayload("")
                }
            }
        }
    }
}
