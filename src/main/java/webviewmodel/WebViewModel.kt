/*
 * Holds the state and wiring of one web view: a weak reference to the container, a script executor
 * and a controller that share one event relay and logger, lists of URL filters, request listeners
 * and error listeners, and LiveData for the title, progress and URL. JSI handlers are added to the
 * controller's handler collection. Navigation calls do nothing while the container is unset or has
 * been collected.
 */
package webviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.webview.js.JsBridge
import app.webview.js.JsTask
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview2.WebViewContainer
import app.jsbridge.TpdJsBridge
import ok.NyWebViewLogger
import ok.WebViewEventRelay
import app.webview6.ControllerScope
import app.webview6.NyDownloadListener
import app.webview3.WebRequestFilter
import app.error.ErrorListener
import app.webrequest.WebRequestListener
import java.lang.ref.WeakReference

class WebViewModel {
    // setter dependency injection
    var webViewRef: WeakReference<WebViewContainer>? = null
    var downloadListener: NyDownloadListener? = null

    val logger = NyWebViewLogger()
    /**
     * The relay gets the logger before the executor and controller are built with it.
     */
    internal val config = WebViewEventRelay().also { it.logger = logger }
    internal val executor = JsBridge(config)
    /**
     * The controller's scope wraps this model itself.
     */
    internal val controller = TpdJsBridge(ControllerScope(this), executor, config)

    val urlOverriders = mutableListOf<WebRequestFilter>()
    internal val receivers = mutableListOf<WebRequestListener>()
    val listeners = mutableListOf<ErrorListener>()

    fun registerReceiver(receiver: JsiHandler<*>) {
        controller.handlers.add(receiver)
    }

    fun registerReceivers(receivers: List<JsiHandler<*>>) {
        receivers.forEach { registerReceiver(it) }
    }

    fun addUrlOverrider(urlOverrider: WebRequestFilter) {
        urlOverriders.add(urlOverrider)
    }

    fun getWebView(): WebViewContainer? = webViewRef?.get()

    /**
     * Runs the task's script in the page through the bridge; nothing runs once the view is gone.
     */
    fun runScheduled(task: JsTask) {
        executor.runScript(task)
    }

    /**
     * Returns false and does nothing when there is no view or no history; otherwise it steps back
     * and returns true.
     */
    fun goBack(): Boolean {
        val webView = getWebView()?.webView
        val canGoBack = webView?.canGoBack() ?: false
        if (canGoBack) {
            webView?.goBack()
        }
        return canGoBack
    }

    fun loadUrl(url: String) {
        getWebView()?.webView?.loadUrl(url)
    }

    val mutableTitle = MutableLiveData<String>()
    /**
     * Exposes the same mutable object, not a read-only view.
     */
    val title = mutableTitle

    val mutableProgress = MutableLiveData<Int>()
    val progress = mutableProgress

    /**
     * Starts as an empty string rather than having no value.
     */
    val mutableUrl = MutableLiveData<String>("")
    val url = mutableUrl

    /**
     * Same object as url, typed as read-only LiveData.
     */
    val currentUrl: LiveData<String> get() = mutableUrl

    /** The URL of the page shown now; empty before the first page. */
    fun getCurrentUrl(): String = mutableUrl.value.orEmpty()

}
