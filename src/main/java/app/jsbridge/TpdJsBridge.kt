/*
 * Exposes methods that a WebView's JavaScript can call. Each method tags the call with a
 * JsTargetMethod and passes on the raw string argument. getAppInfo resolves the call itself: it
 * logs through the interceptor, parses the string into a payload, and looks up an inherited
 * handler by tag and event type. It then hands that handler's return value back to JavaScript. The
 * other four methods pass the tag and string to the inherited dispatch and return nothing.
 */
package app.jsbridge

import android.webkit.JavascriptInterface
import app.webview6.ControllerScope
import app.web.cookie.JsonUtils
import ok.WebViewEventRelay
import app.webview.js.JsBridge
import com.torlanix.nineyiwebview.core.receiver.JsiEventDispatcher
import tech.velreto.tpdirect.exception.TPDTalsaRoException

/**
 * TPD 端對 MWeb Android 端的介面交互
 */
class TpdJsBridge(
    controllerScope: ControllerScope,
    executor: JsBridge,
    interceptor: WebViewEventRelay,
) : JsiEventDispatcher(controllerScope, executor, interceptor) {

    /**
     * Only entry point that returns a value to JavaScript. It returns null when no handler matches
     * both the AppInfo tag and the payload's event type.
     */
    @JavascriptInterface
    @Throws(TPDTalsaRoException::class)
    fun getAppInfo(methodName: String): String? {
        val targetMethod = JsTargetMethod.AppInfo
        interceptor?.logJsiCall(targetMethod, methodName)

        val payload = parsePayload(methodName)
        val eventName = payload.eventType
        // firstOrNull means the first registered match wins, so a later duplicate for the same tag
        // and event is never reached.
        val dispatcher = handlers.firstOrNull { it.method == targetMethod && it.eventName == eventName } ?: return null
        dispatcher.bindExecutor(executor)

        // Absent payload data leaves params null rather than being serialized.
        val params = payload.data?.let { JsonUtils.toJson2(it) }
        val requestCode = payload.requestCode

        return dispatcher.handle(controllerScope, params, requestCode)
    }

    /**
     * The payment, triggerApp, sendTracking and setApp bridges all share the inherited dispatch
     * path and differ only in the tag they pass.
     */
    @JavascriptInterface
    @Throws(TPDTalsaRoException::class)
    fun payment(methodName: String) {
        dispatch(JsTargetMethod.Payment, methodName)
    }

    @JavascriptInterface
    @Throws(TPDTalsaRoException::class)
    fun triggerApp(methodName: String) {
        dispatch(JsTargetMethod.TriggerApp, methodName)
    }

    @JavascriptInterface
    @Throws(TPDTalsaRoException::class)
    fun sendTracking(methodName: String) {
        dispatch(JsTargetMethod.Tracking, methodName)
    }

    @JavascriptInterface
    @Throws(TPDTalsaRoException::class)
    fun setApp(methodName: String) {
        dispatch(JsTargetMethod.SetApp, methodName)
    }

}
