package com.torlanix.shopinformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import api.WebApiClient
import apiinit.unwrapBody
import app.rx.ErrorHandler
import app.startup3.WebViewConfigurer
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ConfigManager
import kotlinx.coroutines.launch

/**
 * The shopping info tab of the shop information page: the shop's shopping notice HTML
 * (ShopShoppingNoticeData.ShoppingNoticeHtml of the shop information) in a WebView. The tab gets
 * no arguments, so the shop information is loaded here.
 */
class ShopShoppingInfoWebFragment : Fragment() {

    private var webView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return WebView(inflater.context).apply {
            settings.setSupportZoom(false)
            settings.builtInZoomControls = false
            settings.javaScriptEnabled = false
            WebViewConfigurer.configureWebView(this)
        }.also { webView = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val shopInformation = WebApiClient.webApiService
                    .getShopInformation(ConfigManager.getShopId(), AppConfig.appVersionName)
                    .unwrapBody()
                val html = shopInformation?.data?.shopShoppingNoticeData?.shoppingNoticeHtml ?: return@launch
                // No base URL, as for the shop introduction tab.
                webView?.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
            } catch (t: Throwable) {
                ErrorHandler.handleError(t)
            }
        }
    }

    override fun onDestroyView() {
        webView = null
        super.onDestroyView()
    }
}
