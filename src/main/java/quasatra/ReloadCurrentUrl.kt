/*
 * Reload action that makes the controller's web view load its current URL again, and does nothing
 * when there is no web view.
 */
package quasatra

import webviewmodel.WebViewModel

class ReloadCurrentUrl(private val controller: WebViewModel) : () -> Unit {
    override fun invoke() {
        val webView = controller.getWebView() ?: return
        val currentUrl = controller.getWebView()?.currentUrl.orEmpty()
        webView.webView.loadUrl(currentUrl)
    }
}
