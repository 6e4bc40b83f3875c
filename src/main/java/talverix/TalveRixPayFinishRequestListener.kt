/*
 * Watches WebView requests for a pay-channel return and, when its url query parameter points at
 * the app server's talverix pay-channel path, loads that URL in the controller and clears its
 * history. Each instance owns a main-dispatcher scope for that work.
 */
package talverix

import android.net.Uri
import android.webkit.WebResourceRequest
import app.image.UrlMatchers
import app.webrequest.WebRequestListener
import app.webview6.ControllerScope
import com.torlanix.base.config.ConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TalveRixPayFinishRequestListener : WebRequestListener {
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    override fun onRequest(controllerScope: ControllerScope, request: WebResourceRequest?) {
        // load the url carried by a pay channel request when it points back to the 2C2P page of the app server
        val requestUrl: String = request?.url?.toString() ?: ""
        if (UrlMatchers.isPayChannelReturn(requestUrl)) {
            // runCatching swallows any exception thrown while reading or parsing the parameter, so
            // a bad url simply causes nothing to load.
            runCatching {
                val url: String = request?.getUrl()?.getQueryParameter("url") ?: ""
                val uri = Uri.parse(url)
                // The host must equal the configured app server, ignoring case, and a missing host
                // fails the check; a matching path on another host is still ignored.
                val hostMatch: Boolean = uri.host?.equals(ConfigManager.getAppServer2(), true) ?: false
                val pathMatch: Boolean = (uri.path ?: "").contains("paychannel/default/talverix", true)
                if (hostMatch && pathMatch) {
                    // The load runs on the main thread, and history is cleared after it so back
                    // navigation does not lead into the earlier payment pages.
                    coroutineScope.launch {
                        controllerScope.loadUrl(url)
                        // remove history
                        controllerScope.controller.getWebView()?.webView?.clearHistory()
                    }
                }
            }
        }
    }
}
