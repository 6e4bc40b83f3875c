/*
 * Loads the URL given in the route arguments inside a web view that is kept hidden. Its client
 * closes the hosting activity as soon as the base client reports that it has handled a URL, so
 * this screen only waits for the page to redirect.
 */
package com.torlanix.web

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torlanix.base.router.args.BindingFavoriteLocationFragmentArgs
import app.routeargs.RouteArgsLazy

class BindingFavoriteLocationFragment : WebViewWithControlsFragment() {
    private val args by RouteArgsLazy(BindingFavoriteLocationFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun createWebViewClient(): WebViewClient {
        return FavoriteLocationWebClient()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The URL is assigned after super.onCreate, taken straight from the arguments.
        url = args.extraUrl
        // The safe call skips hiding when no web view exists yet.
        webView?.visibility = View.GONE
    }

    inner class FavoriteLocationWebClient : CustomWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val b = super.shouldOverrideUrlLoading(view, url)
            // Close the page once the base client has handled the url
            if (b) {
                activity?.finish()
            }
            return b
        }
    }
}
