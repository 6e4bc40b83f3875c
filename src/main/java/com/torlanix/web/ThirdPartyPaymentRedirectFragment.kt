/*
 * Opens a third-party payment page in the in-app web view and, for JKOPay, watches for the finish
 * page so it can hand off to the shopping-cart pay-ready route. The payment type and data are read
 * lazily from the fragment arguments. onCreate uses them to build the start url after the base
 * onCreate has run. createWebViewClient passes the same type to the inner client, which decides
 * which loads to intercept.
 */
package com.torlanix.web

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import app.image.UrlMatchers
import app.navigation3.PageRoutes
import app.webview5.ThirdPartyPaymentType
import com.torlanix.base.config.ConfigManager

class ThirdPartyPaymentRedirectFragment : WebViewWithControlsFragment() {

    /**
     * A missing type argument falls back to "None". A name that matches no enum constant makes
     * valueOf throw IllegalArgumentException on first access.
     */
    private val paymentType: Lazy<ThirdPartyPaymentType> =
        lazy {
            val typeName = arguments?.getString("com.torlanix.thirdpartypaymentredirect.type")
                ?: "None"
            ThirdPartyPaymentType.valueOf(typeName)
        }

    private val paymentData: Lazy<String?> = lazy {
        arguments?.getString("com.torlanix.thirdpartypaymentredirect.data")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        when (paymentType.value) {
            ThirdPartyPaymentType.JKOPay -> {
                // The data argument is inserted as the k query value unchanged. If it is absent,
                // the template inserts the text "null".
                url = "https://${ConfigManager.getAppServer2()}" +
                    "/V2/ThirdPartyPayment/JkoPaymentConfirm?k=${paymentData.value}"
            }
            ThirdPartyPaymentType.None -> {
                // do nothing
            }
        }
    }

    override fun createWebViewClient(): WebViewClient {
        return ThirdPartyPaymentWebViewClient(paymentType.value)
    }

    private inner class ThirdPartyPaymentWebViewClient(
        private val type: ThirdPartyPaymentType,
    ) : CustomWebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return when (type) {
                ThirdPartyPaymentType.JKOPay -> {
                    // Returning true stops the web view from loading this url itself. The
                    // pay-ready route receives the url instead, and the hosting activity is
                    // finished.
                    if (UrlMatchers.equalsIgnoreCaseSafe(url, "/pay/finish")) {
                        PageRoutes.shoppingCartPayReadyRoute(url).navigate(context)
                        activity?.finish()
                        true
                    } else {
                        super.shouldOverrideUrlLoading(view, url)
                    }
                }

                ThirdPartyPaymentType.None -> {
                    super.shouldOverrideUrlLoading(view, url)
                }
            }
        }
    }
}
