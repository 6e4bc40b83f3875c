/*
 * Forwards each download start to whatever listener the container's provider returns at the time
 * of the call.
 */
package app.webview2

import android.webkit.DownloadListener

class DownloadListenerAdapter(private val webView: WebViewContainer) : DownloadListener {

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // If the provider or the listener it returns is null, the download event is dropped.
        webView.downloadListenerProvider?.invoke()
            ?.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength)
    }
}
