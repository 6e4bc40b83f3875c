/*
 * Hosts a payment web page whose URL comes from route arguments and links it to the app's URL
 * handlers and shopping cart. onResume, on the first load, shows a dialog and tries to hand the
 * start URL to a resolved handler, and PageEventClient does the same for each later navigation
 * before falling back to the base client. Reaching a /Pay/Finish page clears the saved promo code
 * and refreshes the cart count, while the login callbacks reopen the shopping cart and finish the
 * activity.
 */
package com.torlanix.module.shoppingcart.ui.melnolor

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.webkit.WebView
import android.webkit.WebViewClient
import app.callback.LoginViewCallback
import app.location.ShoppingCartCountHelper
import app.payready.resolveUrlHandler
import app.routeargs.RouteArgsLazy
import app.startup3.BottomNavigationHelper
import talvirel.PromoCodePrefs
import com.torlanix.base.router.args.MelnoLorWebFragmentArgs
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment
import router.ShoppingCartNavigator

class MelnoLorWebFragment : WebViewWithControlsFragment(), LoginViewCallback {

    private val args: MelnoLorWebFragmentArgs by RouteArgsLazy(MelnoLorWebFragmentArgs::class) {
        // Args are resolved lazily, so a fragment created without arguments throws here on first
        // access, which happens in onCreate.
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun createWebViewClient(): WebViewClient {
        return PageEventClient()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the URL is already in place when the base class's onCreate
        // runs.
        url = args.extraUrl
        BottomNavigationHelper.hideBottomNavigation(requireActivity())
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        (context as? WebViewContentActivity)?.apply {
            // Only reload is shown; the close item stays hidden like the back icon.
            this.optionsMenuHelper?.setItemsVisible(
                reload = true,
                share = false,
                close = false,
                question = false,
            )
            this.toolbar?.setNavigationIcon(null)
        }
    }

    override fun onResume() {
        // When no handler is found, handleUrl throws, or webView is null, firstLoad stays true and
        // this check runs again on the next resume.
        if (firstLoad) {
            runOnUiThreadShowDialog()
            webView?.let {
                val url = args.extraUrl
                val handler = resolveUrlHandler(this, url, null)
                val isOpened = if (handler != null) {
                    try {
                        handler.handleUrl(activity, this, it, url)
                        true
                    } catch (ex: Exception) {
                        false
                    }
                } else {
                    false
                }
                // A handled URL gives isOpened true, so firstLoad becomes false and later resumes
                // skip the handler.
                firstLoad = !isOpened
            }
        }
        super.onResume()
    }

    inner class PageEventClient : CustomWebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            runOnUiThreadDismiss()
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Once payment has finished, clear the stored promo code and refresh the cart count
            if (url.contains("/Pay/Finish", ignoreCase = true)) {
                val prefs = PromoCodePrefs(this@MelnoLorWebFragment.requireContext())
                prefs.promoCode = ""
                prefs.promoCodePoolGroupId = ""
                ShoppingCartCountHelper.updateShoppingCartCount(null)
            }
        }

        /**
         * Returning true keeps the WebView from loading the URL itself; a handler that throws
         * falls through to the base client's decision.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val fragment = this@MelnoLorWebFragment
            val handler = resolveUrlHandler(fragment, url, null)
            if (handler != null) {
                try {
                    handler.handleUrl(fragment.activity, fragment, view, url)
                    return true
                } catch (ex: Exception) {
                    // fall back to the default handling below
                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun onSuccess() {
        ShoppingCartNavigator(requireContext()).openShoppingCartActivity(null)
        requireActivity().finish()
    }

    override fun onFailure2() {
        // do nothing
    }

    override fun showMessage(url: String) {
        // The whole URL is lowercased before parsing, so the parameter is read as previewtype and
        // its value comes back lowercased. For example, ?PreviewType=Cart yields cart, and when
        // the query lacks the parameter, null is passed.
        val uri = Uri.parse(url.lowercase())
        val query = uri.query ?: ""
        val previewType = if (query.contains("previewType", ignoreCase = true)) {
            uri.getQueryParameter("previewtype")
        } else {
            null
        }
        ShoppingCartNavigator(requireContext())
            .openShoppingCartActivity(previewType)
        requireActivity().finish()
    }
}
