/*
 * Shows a payment page in a WebView and reports how it ended to the activity's fragment manager
 * under the result key "pay.request". A URL whose host is wallet-payment-finished is intercepted,
 * and its query parameters are posted as the result. Leaving by back press or the toolbar close
 * icon instead posts pay.interrupt set to true. Either way the back callback is disabled first, so
 * the back press that follows pops past this fragment without posting a second result.
 */
package com.garravio.sdk.wallet

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.resource.ids.ColorRes2
import app.resource.ids.DrawableRes2
import app.wallet.ui.IdResources
import app.shoppingcart2.LayoutRes2
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.login.events.LoginEventPoster.postLoginEvent

/**
 * 刷卡付款畫面
 */
class WebPaymentFragment: Fragment() {
    private var url: String? = null
    private  var backCallback: OnBackPressedCallback? = null
    private var title: String? = null
    private val viewModel: CreditCardViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The URL to load and the toolbar title come from the arguments; if a key is absent, its
        // value stays null and that step is skipped.
        arguments?.let {
            url =  it.getString("param3")
            title = it.getString("param2")
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        postLoginEvent(ContextCompat.getColor(requireContext(), ColorRes2.black_100), true, viewModel.stateData)
        val ltv = view.findViewById<SimpleToolBar>(IdResources.add_credit_card_toolbar)
        val wv = view.findViewById<WebView>(IdResources.webview)

        // The close icon goes through the back dispatcher, so it reaches the same back callback as
        // a hardware back press.
        ltv.setEndIcon(DrawableRes2.icon_common_close, requireContext().getColor(ColorRes2.black_900)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        title?.let {
            ltv.setTitle(it)
        }
        ltv.setTitleColor(requireContext().getColor(ColorRes2.black_900))
        wv?.apply {
            requestFocus(View.FOCUS_DOWN)

            settings.apply {
                setSupportZoom(false)//支援網頁縮放
                builtInZoomControls = false//設置是否顯示縮放按鈕，預設false 是否支援手勢縮放
                domStorageEnabled = true
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                javaScriptCanOpenWindowsAutomatically = true
                // Pages loaded over HTTPS may not load HTTP subresources.
                mixedContentMode=WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
            // This is set before loadUrl, so the finish-URL check applies from the first
            // navigation.
            webViewClient = PaymentWebViewClient()
            removeJavascriptInterface("searchBoxJavaBridge_")
            removeJavascriptInterface("accessibility")
            removeJavascriptInterface("accessibilityTraversal")
            settings.savePassword = false
        }
        // Disabling the callback before re-dispatching back hands the press to the next handler
        // instead of re-entering this lambda.
        backCallback = addBackCallback({
            backCallback?.isEnabled = false
            requireActivity().supportFragmentManager.setFragmentResult("pay.request",
                Bundle().apply {
                   putBoolean("pay.interrupt", true)
                })
            requireActivity().onBackPressedDispatcher.onBackPressed()

        }, true)
        url?.let {
            wv.loadUrl(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes2.fragment_web, container, false)
    }


    inner class PaymentWebViewClient: WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // The host match ignores case; absent query parameters are stored as null strings in
            // the bundle.
            if (request?.url?.host?.equals("wallet-payment-finished", true) == true) {
                backCallback?.isEnabled = false
                activity?.supportFragmentManager?.setFragmentResult("pay.request",
                    Bundle().apply {
                        putString("pay.result", request.url.getQueryParameter("redirectUrl"))
                        putString("pay.action.type", request.url.getQueryParameter("actionType"))
                        putString("pay.id.type", request.url.getQueryParameter("idType"))
                        putString("pay.id", request.url.getQueryParameter("id"))
                        putString("pay.err", request.url.getQueryParameter("err"))
                    })
                activity?.onBackPressedDispatcher?.onBackPressed()

                // Returning true keeps the WebView from loading the finish URL; any other URL
                // falls through to the default handling.
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
