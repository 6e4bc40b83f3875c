/*
 * Wraps a WebView in a FrameLayout, sets it up for JavaScript-driven pages and hands this
 * container to its web, chrome and download clients. The clients are created in init, but every
 * hook field they may reach stays null until bindController copies the listeners, filters and
 * setters from a WebViewModel. bindController also exposes the controller to page scripts under
 * the name android.
 */
package app.webview2

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import app.webview3.WebRequestFilter
import app.webrequest.WebRequestListener
import ok.WebViewEventRelay
import app.webview6.NyDownloadListener
import app.webview6.ControllerScope
import app.error.ErrorListener
import java.lang.ref.WeakReference
import webviewmodel.downloadListenerProperty
import webviewmodel.ProgressSetter
import webviewmodel.TitleSetter
import webviewmodel.UrlSetter
import webviewmodel.WebViewModel

@SuppressLint("SetJavaScriptEnabled")
class WebViewContainer(context: Context, val webView: WebView = WebView(context)) :
    FrameLayout(context, null, 0) {

    internal var controllerScope: ControllerScope? = null

    internal var logCollector: WebViewEventRelay? = null

    internal var requestListeners: List<WebRequestListener>? = null

    internal var urlOverriders: List<WebRequestFilter>? = null

    internal var downloadListenerProvider: (() -> NyDownloadListener?)? = null

    internal var onWebViewProgressChanged: ((Int) -> Unit)? = null

    internal var onWebViewTitleChanged: ((String) -> Unit)? = null

    internal var onWebViewUrlChanged: ((String?) -> Unit)? = null

    internal var onWebErrorListeners: List<ErrorListener>? = null

    /**
     * Returns an empty string instead of null when the WebView reports no URL.
     */
    internal val currentUrl: String
        get() {
            return webView.url.orEmpty()
        }
    internal val userAgent: String
        get() {
            return webView.settings.userAgentString
        }

    init {
        addView(webView)
        webView.webViewClient = NyWebViewClient(this)
        webView.webChromeClient = NyWebChromeClient(this)
        // Zoom is turned off, the page's viewport meta tag is honoured and the page is zoomed out
        // to fit the width, and textZoom 100 keeps text at page size whatever the system font
        // scale; mixed content is loaded in compatibility mode.
        webView.settings.apply {
            setSupportZoom(false)
            builtInZoomControls = false
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            javaScriptCanOpenWindowsAutomatically = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            textZoom = 100
        }
        webView.setDownloadListener(DownloadListenerAdapter(this))
    }

    fun bindController(controller: WebViewModel) {
        // Weak references let the controller and its executor reach this container without keeping
        // it alive after the view is discarded.
        controller.webViewRef = WeakReference(this)
        controller.executor.webViewRef = WeakReference(this)

        // The wiring runs only when getWebView returns a container, and it is applied to that
        // returned container rather than directly to this one.
        controller.getWebView()?.let { webViewContainer ->
            webViewContainer.webView.addJavascriptInterface(
                controller.controller, "android"
            )
            webViewContainer.onWebErrorListeners = controller.listeners
            webViewContainer.requestListeners = controller.receivers
            webViewContainer.urlOverriders = controller.urlOverriders
            webViewContainer.controllerScope = ControllerScope(controller)
            webViewContainer.onWebViewTitleChanged = TitleSetter(controller)
            webViewContainer.onWebViewProgressChanged = ProgressSetter(controller)
            webViewContainer.onWebViewUrlChanged = UrlSetter(controller)
            webViewContainer.logCollector = controller.config
            webViewContainer.downloadListenerProvider = downloadListenerProperty(controller)
        }
    }
}
