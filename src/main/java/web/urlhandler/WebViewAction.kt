/*
 * Maps WebView actions to the nativeControl query value that triggers them.
 */
package web.urlhandler

enum class WebViewAction(private val key: String) {
    FINISH_WEBVIEW("closeWebView");

    fun getKey(): String {
        return key
    }
}
