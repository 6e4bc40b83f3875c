/*
 * Connects WebViewClient callbacks to the container. Url overriders decide whether the WebView
 * follows a navigation, request listeners observe each resource request, and finished pages report
 * their url. The navigation, request and error callbacks also log an event with the url's
 * auth-cookie status when a log collector is set.
 */
package app.webview2

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import ok.WebViewEvent

class NyWebViewClient(private val webView: WebViewContainer) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Allows the controller to intercept and handle the request
        val methodHandled = webView.controllerScope?.let { scope ->
            webView.urlOverriders
                ?.any { it.shouldOverrideUrl(scope, request) }
        } ?: false

        webView.logCollector?.logger?.run {
            // With a null request this becomes the text null, because toString is called on a null
            // Uri.
            val url = request?.url.toString()
            log(
                WebViewEvent.LoadUrlEvent(
                    url,
                    eventTracker?.hasAuthCookie(url) ?: false,
                    methodHandled
                )
            )
        }

        // Returning true means that we handled the request.
        // Don't allow the WebView to continue processing, since we've either done that ourselves
        // or the controller already has
        return methodHandled
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // We ignore the response from requestListeners.
        // This method does not allow you to override the response.
        webView.controllerScope?.apply {
            // apply makes the controller scope this, and each listener receives it; nothing a
            // listener returns changes the response.
            webView.requestListeners?.forEach {
                it.onRequest(this, request)
            }
        }

        webView.logCollector?.logger?.run {
            val url = request?.url?.toString() ?: ""
            log(WebViewEvent.RequestEvent(eventTracker?.hasAuthCookie(url) ?: false, url))
        }

        // The default implementation returns null, so the WebView fetches the resource normally.
        return super.shouldInterceptRequest(view, request)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The url is reported only when a page finishes loading, not when it starts, and it may be
        // null.
        webView.onWebViewUrlChanged?.invoke(url)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        // A null request or a missing status code is logged as the text null.
        webView.logCollector?.logger?.run {
            val httpErrorUrl = request?.url.toString()
            log(
                WebViewEvent.RequestErrorEvent(
                    errorResponse?.statusCode.toString(),
                    eventTracker?.hasAuthCookie(httpErrorUrl) ?: false,
                    httpErrorUrl
                )
            )
        }
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        webView.logCollector?.logger?.run {
            val errorUrl = request?.url?.toString() ?: ""
            log(
                WebViewEvent.WebErrorEvent(
                    error?.errorCode.toString(),
                    error?.description.toString(),
                    eventTracker?.hasAuthCookie(errorUrl) ?: false,
                    errorUrl
                )
            )
        }

        // Error listeners are called after logging and get no details about the error.
        webView.onWebErrorListeners?.forEach {
            it.onError()
        }

        super.onReceivedError(view, request, error)
    }
}
