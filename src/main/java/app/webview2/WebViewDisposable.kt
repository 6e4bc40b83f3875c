/*
 * Ends a composed web view by destroying the platform WebView first and then running the caller's
 * onDispose.
 */
package app.webview2

import androidx.compose.runtime.DisposableEffectResult

class WebViewDisposable(
    private val webView: WebViewContainer,
    private val onDispose: () -> Unit
) : DisposableEffectResult {
    override fun dispose() {
        webView.webView.destroy()
        onDispose.invoke()
    }
}
