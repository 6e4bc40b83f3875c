/*
 * Implements the adapter's listener on behalf of a detail fragment, using the fragment's activity
 * for every action. A page change becomes navigation to a product page. A URL click is passed to a
 * route or link handler, and an image click opens a full-screen picture pager started for a
 * result.
 */
package com.torlanix.module.infomodule.ui.detail

import android.content.Intent
import android.os.Parcelable
import android.webkit.WebView

import app.router.routes.ProductPageRoutes

import app.webview5.UrlUtils
import app.webview5.WebViewHandler

import com.torlanix.product.LargePicturePagerActivity
import com.torlanix.utils.AppUtils

import web.urlhandler.DefaultLinkHandler
import web.urlhandler.MainActivityRouteHandler

class InfoModuleDetailFragmentListener (
    private val fragment: InfoModuleDetailFragmentV2
): InfoModuleDetailAdapter.InfoModuleDetailListener {

    override fun onPageChanged(pageId: Int) {
        ProductPageRoutes.productPageRouteById(pageId, false).navigate(fragment.activity, null)
    }

    /**
     * URLs whose host UrlUtils treats as internal go to MainActivityRouteHandler, all others to
     * DefaultLinkHandler. Returns true once the handler returns, and false for a null URL or when
     * the handler throws.
     */
    override fun onUrlClicked(webView: WebView?, url: String?): Boolean {
        if (url == null) return false
        val webViewHandler: WebViewHandler = if (UrlUtils.isInternalHost(url)) {
            MainActivityRouteHandler()
        } else {
            DefaultLinkHandler()
        }
        return try {
            webViewHandler.handleUrl(fragment.activity, null, webView, url)
            true
        } catch (ex: Exception) {
            ex.message
            AppUtils.initConfig()
            false
        }
    }

    override fun onImageClicked(urls: ArrayList<String>, pos: Int) {
        val intent = Intent(fragment.activity, LargePicturePagerActivity::class.java)
        intent.putExtra("com.torlanix.product.extra.imageUrls", urls)
        intent.putExtra("com.torlanix.product.extra.imageIndex", pos)
        // The cast selects the Parcelable overload of putExtra, so the description extra is stored
        // as an explicit null.
        intent.putExtra("com.torlanix.product.extra.pictureDescription", null as Parcelable?)

        // Started through the fragment with request code 1, so the result is delivered to the
        // fragment rather than only to its activity.
        fragment.startActivityForResult(intent, 1)
    }
}
