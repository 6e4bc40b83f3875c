/*
 * A pay-ready screen that extends PayReadyFragment with back-press handling, wallet URL
 * interception and payment-callback redirection. startPayment stores the process data for each
 * payment type, and the rest of the class reads it later. The Alipay data is passed to
 * AlipayPayment in the HK region while URL loading is overridden. The WeChat data is reloaded when
 * the user presses back on a WeChat Pay page. isAvailable returns true when it has consumed the
 * back press, either by showing a dialog or by reloading. alipayEftPayPending links the web client
 * to the lifecycle: a load error on an Alipay EFT page sets it, and onResume clears it after
 * reloading the initial URL.
 */
package com.torlanix.module.shoppingcart.ui.globalpayready

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred

import analytics.AnalyticsTracker

import app.coupon.list2.ActionClickListener
import app.barcode.GlobalPayReadyClickListener
import app.callback.LoginViewCallback
import app.cms.adapter.DialogButtonClickListener
import app.image.UrlMatchers
import app.navigation3.PageRoutes
import app.payready.resolveUrlHandler
import app.pay.AlipayPayment
import app.pay.PaymentMethod2
import resource.ResourceStrings
import app.shoppingcart2.StringResourceIds
import app.promotion.StringRes2

import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.LocaleRegion as NodeSetter
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.module.shoppingcart.ui.payready.PayReadyFragment
import com.torlanix.utils.DialogUtils

import member.dialog.DialogClickListener

import web.urlhandler.NoOpUrlHandler

@StabilityInferred(parameters = 0)
class GlobalPayReadyFragment : PayReadyFragment() {

    /**
     * Set only in onReceivedError and cleared only in onResume, after the reload.
     */
    private var alipayEftPayPending = false

    /**
     * Stays empty until startPayment receives AliPayHKEftPay data. It is passed as-is to
     * interceptUrl.
     */
    private var aliPayProcessData = ""

    /**
     * Non-null only after a WechatPayHKEftPay startPayment call. While it is set, a back press on
     * a WeChat Pay host reloads it instead of showing a dialog.
     */
    private var wechatPayProcessData: String? = null

    override fun createWebViewClient(): WebViewClient = GlobalPayWebViewClient()

    @VisibleForTesting
    override fun isAvailable(): Boolean {
        val view = webView ?: return super.isAvailable()
        // The finish page is checked first. It takes priority over every URL rule below and always
        // consumes the back press with a back-home or cancel dialog.
        val page = view.takeIf { it.url?.contains("/Pay/Finish") == true }
        if (page != null) {
            AlertDialogFragment.Builder(activity).apply {
                setMessage(StringResourceIds.PayReady_msg)
                setPositiveButton(
                    StringResourceIds.PayReady_backToHome,
                    ActionClickListener(this@GlobalPayReadyFragment, 1)
                )
                setNegativeButton(StringRes2.cancel, DialogButtonClickListener(2))
            }.show()
            return true
        }

        // A null URL becomes "", which the matchers below receive instead of null.
        val currentUrl = view.url.orEmpty()
        return when {
            UrlMatchers.isWeChatPayHost(currentUrl) -> {
                // The return inside let exits isAvailable directly, so the dialog below is shown
                // only when no WeChat data is stored.
                wechatPayProcessData?.let {
                    view.loadUrl(it)
                    return true
                }
                showAlertDialog(StringResourceIds.pay_ready_back_press_msg)
                return true
            }

            // EFT WeChat H5 pages get the base handling. This branch comes before
            // isGoingToLeaveThePage, so these pages never show the leave dialog.
            UrlMatchers.isEftpayWxH5(view.url.orEmpty()) -> return super.isAvailable()

            isGoingToLeaveThePage(view.url) -> {
                showAlertDialog(StringResourceIds.pay_ready_back_press_msg)
                return true
            }

            else -> return super.isAvailable()
        }
    }

    /**
     * Returns false only when the URL starts with the app server value or its parsed host contains
     * that value. A null URL, any other host, or an exception while parsing all count as leaving.
     */
    private fun isGoingToLeaveThePage(url: String?): Boolean {
        return try {
            url?.run {
                when {
                    startsWith(ConfigManager.getAppServer2()) -> false
                    Uri.parse(this).host
                        ?.contains(ConfigManager.getAppServer2()) == true -> false

                    else -> true
                }
            } ?: true
        } catch (e: Exception) {
            true
        }
    }

    inner class GlobalPayWebViewClient : CustomWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // The lambda supplies a fallback handler. Only in the Hk region, and only when
            // AlipayPayment intercepts the URL using the stored process data, does it return a
            // NoOpUrlHandler that claims the URL.
            val handler = resolveUrlHandler(payReadyListener, url) {
                when (NodeSetter.fromCode(ConfigManager.getRegionCode())) {
                    NodeSetter.Hk -> {
                        val alipayPayment = AlipayPayment(activity)
                        val processData = aliPayProcessData
                        if (alipayPayment.interceptUrl(url, processData)) NoOpUrlHandler() else null
                    }

                    else -> null
                }
            }

            // An exception from handleUrl is swallowed, and control falls through to the base
            // client, so a failing handler does not stop the default loading path.
            try {
                if (handler != null) {
                    handler.handleUrl(activity, this@GlobalPayReadyFragment, view, url)
                    return true
                }
            } catch (_: Exception) {
            }

            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // The base client runs first, and then runOnUiThreadDismiss runs after every page
            // finishes, including error pages.
            runOnUiThreadDismiss()
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            handlePageUrl(url)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // The regex is case-insensitive and must match the whole string, so any URL containing
            // /paychannel/alipayhk/eftpay/ matches. The check reads the url in scope, not the
            // failed request's URL.
            if (url?.matches("(?i).*/paychannel/alipayhk/eftpay/.*".toRegex()) == true) {
                alipayEftPayPending = true
            }
        }

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {

            val uri = request?.url?.toString().orEmpty()
            // A request counts as a callback when it is a pay-channel return or its host is
            // "unionpay" in any case. If parsing throws, runCatching turns that into false.
            val isCallbackUrl = UrlMatchers.isPayChannelReturn(uri) ||
                runCatching { Uri.parse(uri).host.equals("unionpay", true) }.getOrDefault(false)
            if (isCallbackUrl) {
                // Only an http or https value in the url query parameter starts the new pay-ready
                // route, and this activity is finished afterwards. Either way, the request is
                // still passed to the base client.
                request?.url?.getQueryParameter("url")?.takeIf { URLUtil.isNetworkUrl(it) }?.let { url ->
                    PageRoutes.shoppingCartPayReadyRoute(url).navigate(requireActivity())
                    activity?.finish()
                }
            }

            return super.shouldInterceptRequest(view, request)
        }
    }

    override val payPath: String
        get() = "/GlobalPay?k="

    /**
     * Any other payment type is ignored. A repeat call with the same type overwrites the stored
     * data.
     */
    override fun startPayment(payProcessDataStr: String, paymentType: String) {
        when (paymentType) {
            PaymentMethod2.AliPayHKEftPay.toString() -> aliPayProcessData = payProcessDataStr
            PaymentMethod2.WechatPayHKEftPay.toString() -> wechatPayProcessData = payProcessDataStr
            else -> Unit
        }
    }

    @VisibleForTesting
    fun showAlertDialog(@StringRes resStringId: Int) {
        // Nothing is shown when the fragment has no activity.
        activity?.run {
            val message = getString(resStringId)
            val okString = getString(StringRes2.ok)
            val cancelString = getString(StringRes2.cancel)
            DialogUtils.showConfirmDialog(
                this,
                DialogClickListener(this, 2),
                GlobalPayReadyClickListener(1),
                null,
                message,
                okString,
                cancelString
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as? LoginViewCallback?)?.let {
            payReadyListener = it
        }

        // The cart is loaded before tracking because both tracking blocks below read from it.
        shoppingCart = shoppingCartDataManager.loadShoppingCart()
        AnalyticsTracker.getInstance()
            .trackCheckoutProgress(getString(ResourceStrings.fa_payment_shipment), 3, null, null)
        shoppingCart?.shoppingCartData?.selectedCheckoutPayTypeGroup?.run {
            statisticsTypeDef?.let {
                // Both events receive the same session id, so the add-payment-info and
                // payment-method events share it.
                val sessionId = AnalyticsTracker.Helper.generateSessionId()
                AnalyticsTracker.trackAddPaymentInfo(activity, it, sessionId)
                AnalyticsTracker.getInstance()
                    .trackPaymentMethod(it, sessionId)
            }
        }

        shoppingCart?.shoppingCartData?.selectedCheckoutShippingTypeGroup?.run {
            shippingProfileTypeDef?.let {
                AnalyticsTracker.getInstance().trackShippingMethod(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both conditions must hold. Clearing the flag after loadInitialUrl means each recorded
        // error triggers at most one reload.
        if (url?.matches("(?i).*/paychannel/alipayhk/eftpay/.*".toRegex()) == true && alipayEftPayPending) {
            loadInitialUrl()
            alipayEftPayPending = false
        }
    }

    companion object {
        /** Read by app.cms.adapter.DialogButtonClickListener; the value is unused. */
        const val initMarker = 0
    }
}
