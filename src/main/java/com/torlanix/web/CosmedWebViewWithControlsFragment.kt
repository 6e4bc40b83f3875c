/*
 * Shows a web page whose client sends any URL containing "storefront.example" to the app's
 * homepage instead of loading it, and leaves every other URL to the base client.
 */
package com.torlanix.web

import android.webkit.WebView
import android.webkit.WebViewClient
import app.navigation3.PageRoutes

class CosmedWebViewWithControlsFragment : WebViewWithControlsFragment() {
    override fun createWebViewClient(): WebViewClient {
        return CosmedWebClient()
    }

    inner class CosmedWebClient : CustomWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.contains("storefront.example", ignoreCase = false)) {
                PageRoutes.navigateHomepage(context)
                // Returning true stops the web view from loading the matched URL itself.
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }
}
