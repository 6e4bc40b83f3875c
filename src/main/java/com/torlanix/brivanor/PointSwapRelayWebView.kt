/*
 * Loads the shop's pointswap page and installs a web view client that hands links marked for an
 * external browser to a URL handler instead of loading them.
 */
package com.torlanix.brivanor

import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torlanix.base.config.AppConfig
import com.torlanix.web.WebViewWithControlsFragment
import web.urlhandler.OpenBrowserIfMultiTaskHandler

class PointSwapRelayWebView : WebViewWithControlsFragment() {

    override fun createWebViewClient(): WebViewClient {
        return RelayWebViewClient()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = "https://${AppConfig.getOfficialShopUrl()}/pointswap"
    }

    /**
     * Passes URLs with the query parameter "isOpenExternalBrowser" to [OpenBrowserIfMultiTaskHandler] instead of loading them
     */
    inner class RelayWebViewClient : WebViewWithControlsFragment.CustomWebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Android treats a value of "false" or "0" as false and any other present value as
            // true. For example, isOpenExternalBrowser=1 diverts the link, and an absent parameter
            // does not.
            if (Uri.parse(url).getBooleanQueryParameter(
                    "isOpenExternalBrowser", false
                )
            ) {
                activity?.let {
                    OpenBrowserIfMultiTaskHandler().handleUrl(
                        it, this@PointSwapRelayWebView, view, url
                    )
                }
                // The load is consumed even when no activity is attached, in which case nothing is
                // opened.
                return true
            }
            // Returning false lets the WebView load the URL itself.
            return false
        }
    }

}
