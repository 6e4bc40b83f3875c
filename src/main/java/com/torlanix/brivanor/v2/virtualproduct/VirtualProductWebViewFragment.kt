/*
 * Opens an NFT or e-voucher page in a web view with controls, building its URL from the route's
 * redirect target, the configured label as host and the shop id. VirtualProductPath maps URL
 * fragments to the four known pages. isAvailable uses it to report false on e-voucher pages, and
 * the web view client uses it to intercept navigation to any of those pages when there is no login
 * session. In that case it reopens this screen through the web route with the matching list target
 * and finishes the current activity. A JavaScript bridge callback turns "Share" tracking events
 * into a share action on the UI thread.
 */
package com.torlanix.brivanor.v2.virtualproduct

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.location.AccountGate
import app.redirect.RedirectTarget
import app.routeargs.routeArgs
import app.router.routes.WebRoutes
import com.google.gson.Gson
import com.torlanix.base.config.ConfigManager
import api2.GsonHolder
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.web.WebViewWithControlsFragment
import share.product.SharePayloadData

class VirtualProductWebViewFragment : WebViewWithControlsFragment() {
    private val args by routeArgs<VirtualProductArgs>()

    enum class VirtualProductPath(val path: String) {
        NFTList("/nft"),
        NFTDescription("/nft/faq"),
        EVoucherList("e-voucher/list"),
        EVoucherDescription("e-voucher/directions");

        companion object {
            /**
             * Matching is by substring in declaration order, so a URL containing "/nft/faq"
             * resolves to NFTList; both NFT entries are treated alike by every caller here.
             */
            fun findByUrl(url: String): VirtualProductPath? {
                return entries.firstOrNull { url.contains(it.path) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val destination = args.redirectTarget
        val uri = Uri.Builder().apply {
            scheme("https")
            encodedAuthority(GsonHolder.config.getLabel())
            appendEncodedPath(destination.redirectPath)
            appendQueryParameter("shopId", ConfigManager.getShopId().toString())
            appendQueryParameter("type", destination.parameter)
        }.build()
        url = uri.toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        javascriptBridge.value.apply {
            trackingCallback = {
                if ("Share".equals(it.eventType, ignoreCase = true)) {
                    val sharePayloadData =
                        try {
                            Gson().fromJson(
                                it.data,
                                SharePayloadData::class.java
                            )
                        } catch (e: Exception) {
                            // Data that Gson cannot parse yields null, so no share is started.
                            null
                        }
                    if (sharePayloadData != null) {
                        // Bridge callbacks can arrive off the main thread, so sharing is posted to
                        // the UI thread; if the fragment is detached, activity is null and nothing
                        // happens.
                        activity?.runOnUiThread(
                            ShareRunnable(
                                sharePayloadData,
                                this@VirtualProductWebViewFragment
                            )
                        )
                    }
                }
            }
        }
    }

    override fun createWebViewClient(): WebViewClient = VirtualProductWebViewClient()

    override fun isAvailable(): Boolean {
        // A null URL or one matching no known path falls back to super.isAvailable().
        return webView?.url?.let { url ->
            VirtualProductPath.findByUrl(url)?.let { path ->
                when (path) {
                    VirtualProductPath.EVoucherList, VirtualProductPath.EVoucherDescription -> false
                    else -> true
                }
            }
        } ?: super.isAvailable()
    }

    inner class VirtualProductWebViewClient : WebViewWithControlsFragment.CustomWebViewClient() {
        override fun shouldOverrideUrlLoading(webView: WebView?, webResourceRequest: WebResourceRequest?): Boolean {
            // A null request or URL skips the check and defers to the default handling.
            webResourceRequest?.url?.toString()?.let { url ->
                val path = VirtualProductPath.findByUrl(url)
                // Logged-in users, and URLs matching no known path, load normally.
                if (path != null && !AccountGate.hasLoginSession()) {
                    val destination = when (path) {
                        VirtualProductPath.EVoucherList, VirtualProductPath.EVoucherDescription -> RedirectTarget.EVoucherList
                        VirtualProductPath.NFTList, VirtualProductPath.NFTDescription -> RedirectTarget.NFTList
                    }
                    WebRoutes.webRoute(
                        VirtualProductArgs(destination).toBundle(),
                        "com.torlanix.base.router.args.virtualproduct.VirtualProduct"
                    ).navigateWithCallback(requireContext(), null)
                    // Finishing the current activity leaves only the newly routed screen in place
                    // of the old one.
                    activity?.finish()
                    // Returning true stops the web view from loading the intercepted URL itself.
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(webView, webResourceRequest)
        }
    }
}
