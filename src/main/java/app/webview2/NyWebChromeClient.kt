/*
 * Turns WebChromeClient callbacks into calls on the container. Console messages and page titles
 * are logged when a log collector is set, and progress and a filtered title go to the container's
 * callbacks.
 */
package app.webview2

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import ok.ConsoleMessageLevel
import ok.WebViewEvent

class NyWebChromeClient(private val webView: WebViewContainer) : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        // collects logs from this listener
        webView.logCollector?.logger?.log(
            WebViewEvent.ConsoleLogEvent(
                line = consoleMessage?.lineNumber() ?: 0,
                source = consoleMessage?.sourceId() ?: "",
                messageLevel = when (consoleMessage?.messageLevel()) {
                    // A null message, or any level not listed here such as LOG, maps to
                    // ConsoleMessageLevel.LOG.
                    ConsoleMessage.MessageLevel.TIP -> ConsoleMessageLevel.TIP
                    ConsoleMessage.MessageLevel.WARNING -> ConsoleMessageLevel.WARNING
                    ConsoleMessage.MessageLevel.ERROR -> ConsoleMessageLevel.ERROR
                    ConsoleMessage.MessageLevel.DEBUG -> ConsoleMessageLevel.DEBUG
                    else -> ConsoleMessageLevel.LOG
                },
                message = consoleMessage?.message() ?: ""
            )
        )

        // Always pass console messages on to the super chrome client
        return super.onConsoleMessage(consoleMessage)
    }

    /**
     * newProgress runs from 0 to 100 and is passed on unchanged.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        webView.onWebViewProgressChanged?.invoke(newProgress)
    }

    /**
     * The parameter shadows the field, so the container is reached as this.webView.
     */
    override fun onReceivedTitle(webView: WebView?, title: String?) {
        // Drop a title that the page url already contains
        val validTitle = if (title != null && webView?.url?.contains(
                        title,
                        true
                    ) != true
        ) title else ""
        // The log gets the raw title, not the filtered one.
        this.webView.logCollector?.logger?.run { log(WebViewEvent.ReceiveTitleEvent(title ?: "")) }
        this.webView.onWebViewTitleChanged?.invoke(validTitle)
    }
}
