/*
 * Shows a pay-promotion page in a web view with controls, taking its URL and shopping-cart flag
 * from route arguments.
 */
package com.torlanix.product.deliverypayment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import app.routeargs.RouteArgsLazy
import app.startup3.BottomNavigationHelper
import com.torlanix.base.router.args.PayPromotionWebFragmentArgs
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment

class PayPromotionWebViewFragment : WebViewWithControlsFragment() {
    /**
     * Read lazily, so the first use fails with IllegalStateException if the fragment has no
     * arguments.
     */
    private val navArgs by RouteArgsLazy(PayPromotionWebFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Bottom navigation visibility follows the shopping-cart flag and is set before
        // super.onCreate, while the URL is set after it.
        BottomNavigationHelper.updateBottomNavigationVisibility(
            requireActivity(),
            navArgs.isFromShoppingCart
        )
        super.onCreate(savedInstanceState)
        url = navArgs.targetUrl
    }

    /**
     * Adds no menu items; it only shows the toolbar and its close button when opened from the
     * shopping cart inside WebViewContentActivity.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (navArgs.isFromShoppingCart && activity is WebViewContentActivity) {
            WebViewContentActivity.updateToolbarState(
                activity as WebViewContentActivity,
                isVisible = true,
                isCloseVisible = true,
            )
        }
    }
}
