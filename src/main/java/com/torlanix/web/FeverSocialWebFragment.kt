/*
 * Opens the URL from the route arguments, marked with an isFromApp query flag, and adjusts the
 * host toolbar when the menu is created.
 */
package com.torlanix.web

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import com.torlanix.base.router.args.FeverSocialWebFragmentArgs
import app.routeargs.RouteArgsLazy
import app.webview5.UrlUtils

class FeverSocialWebFragment : WebViewWithControlsFragment() {

    private val args: FeverSocialWebFragmentArgs by RouteArgsLazy(FeverSocialWebFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val extraUrl = args.extraUrl
        // The raw URL is assigned first, so a null argument leaves the URL null. A non-null one is
        // replaced by a copy carrying isFromApp=true.
        url = extraUrl
        if (extraUrl != null) {
            url = UrlUtils.withQueryParam(extraUrl, "isFromApp", "true")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Toolbar state changes only inside a WebViewContentActivity. No menu items are inflated
        // here.
        if (activity is WebViewContentActivity) {
            WebViewContentActivity.updateToolbarState(activity as WebViewContentActivity, false, true)
        }
    }
}
