/*
 * Loads a store's introduction into a WebView on a coroutine launched in the given scope. start
 * launches the private loader, which reads the fragment's location data and fetches HTML only when
 * both the data and its introduction URL are present. Otherwise it falls back to the plain
 * introduction text or an empty string. The WebView is made visible, given zoom and JavaScript
 * settings, loaded and then passed to WebViewConfigurer. Failures go to one catch that rethrows
 * cancellation and, for anything else, optionally logs and then calls onIntroductionFailed.
 */
package app.pelsato.storedetail

import android.view.View
import android.webkit.WebView
import app.rx.ErrorHandler
import app.startup3.WebViewConfigurer
import com.torlanix.base.api.AwsS3ApiClient
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class IntroWebViewLauncherAlt(
    private val scope: CoroutineScope,
    private val logErrors: Boolean,
    private val fragment: O2OStoreDetailFragment,
    private val webView: WebView,
) {

    /**
     * Does not wait for the load, so callers learn of failure only through the fragment.
     */
    fun start() {
        scope.launch {
            IntroWebViewLoaderAlt(logErrors, fragment, webView).load()
        }
    }

    private class IntroWebViewLoaderAlt(
        private val logErrors: Boolean,
        private val fragment: O2OStoreDetailFragment,
        private val webView: WebView,
    ) {

        suspend fun load() {
            try {
                val data = fragment.locationData
                val url = data?.introductionMulHtmlUrl

                val html =
                    if (data == null || url == null) null
                    else AwsS3ApiClient.getStoreDetailIntroductionMulHtml(url)

                // Fall back to the plain introduction when no HTML could be fetched
                val text = html ?: fragment.locationData?.introduction ?: ""

                webView.visibility = View.VISIBLE
                webView.settings.builtInZoomControls = true
                webView.settings.setSupportZoom(false)
                webView.settings.javaScriptEnabled = false
                // The text is always treated as UTF-8 HTML, with no base or history URL, even when
                // it is the plain fallback.
                webView.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null)
                WebViewConfigurer.configureWebView(webView)

            } catch (t: Throwable) {
                // This single catch also receives coroutine cancellation, so it is rethrown before
                // the failure handling runs.
                if (t is CancellationException) throw t
                if (logErrors) {
                    ErrorHandler.handleError(t)
                }
                // Any failure other than cancellation while fetching or applying the HTML lands
                // here, so the fragment is always told the load failed, whether or not it was
                // logged.
                fragment.onIntroductionFailed()
            }
        }
    }
}
