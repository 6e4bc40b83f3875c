/*
 * Loads a store's introduction into a WebView as soon as the object is constructed. The init block
 * launches a coroutine in the given scope that fetches the introduction HTML from the URL on the
 * fragment's location data, falls back to the plain introduction text, then shows and loads the
 * WebView. Any failure is optionally reported and is always passed to the fragment's
 * onIntroductionFailed.
 */
package app.pelsato.storedetail

import android.view.View
import android.webkit.WebView
import app.rx.ErrorHandler
import app.startup3.WebViewConfigurer
import com.torlanix.base.api.AwsS3ApiClient
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class IntroductionLoadCoroutine(
    coroutineScope: CoroutineScope,
    private val showError: Boolean,
    private val fragment: O2OStoreDetailFragment,
    private val webView: WebView,
) {
    init {

        coroutineScope.launch {
            try {
                // Stays null when there is no location data or no HTML URL, so the fallback below
                // covers those cases as well as a fetch that yields null.
                var data: String? = fragment.locationData?.introductionMulHtmlUrl?.let {
                    AwsS3ApiClient.getStoreDetailIntroductionMulHtml(it)
                }

                // fall back to the plain introduction text
                if (data == null) {
                    data = fragment.locationData?.introduction ?: ""
                }

                webView.visibility = View.VISIBLE
                // These settings are applied before the load, so the markup is rendered with
                // JavaScript off.
                with(webView.settings) {
                    builtInZoomControls = true
                    setSupportZoom(false)
                    javaScriptEnabled = false
                }
                // With a null base URL the page gets about:blank as its base, so relative links in
                // the markup do not resolve against any site.
                webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null)
                WebViewConfigurer.configureWebView(webView)
            } catch (e: Throwable) {
                if (showError) {
                    ErrorHandler.handleError(e)
                }
                fragment.onIntroductionFailed()
            }
        }


    }
}
