/*
 * Hosts the pay-ready web page and turns its URLs into native payment flows. startPayment stores
 * the raw pay-process JSON in the view model and, depending on the payment type, builds either a
 * Google Pay flow or a TalsaRo flow, keeping it in paymentFlow. onActivityResult and the
 * WebViewClient's redirect fallback both read that field, so neither does anything until
 * startPayment has set it. A successful Google Pay result is reduced to its token and passed to
 * handlePrimeResult, while an error shows a dialog offering to launch Google Pay.
 */
package com.torlanix.module.shoppingcart.ui.payready

import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

import app.actions.DismissClickListener
import app.payready.PayReadyViewModel
import app.payready.PrimeRequestCallback
import app.payready.resolveUrlHandler

import app.pay.PaymentFactory
import app.pay.PaymentMethod2 as PaymentMethod
import pay.PaymentResultListener
import app.pay.RedirectHandlerFactory
import app.pay.ThirdPartyPayment

import app.coupon.list2.ActionClickListener
import app.coupon.list2.GooglePayLaunchClickListener

import app.dialogs.AlertDialogHelper

import app.login.password.IndexedDismissListener

import app.settings.LanguageSettings

import app.shoppingcart2.StringResourceIds

import app.resource.ids.StringRes

import com.google.android.gms.wallet.PaymentData
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.utils.AppUtils

import java.math.BigDecimal
import java.util.Locale

import org.json.JSONObject

class TaiwanPayReadyFragment : PayReadyFragment() {
    /**
     * Null until startPayment handles a GooglePay or TalsaRo type; it is read by the
     * activity-result handling and by URL overriding.
     */
    internal var paymentFlow: ThirdPartyPayment? = null
    /**
     * The view model is created on first access through the delegate declared below, as a plain
     * instance rather than one obtained from a provider.
     */
    private val payProcessViewModelLazy = lazy { PayReadyViewModel() }

    override fun createWebViewClient(): WebViewClient {
        return PayReadyWebViewClient()
    }

    override fun isAvailable(): Boolean {
        val content = webView?.url
        when {
            // This endsWith check is case-sensitive, so a URL ending in lowercase "/pay/finish"
            // goes to the else branch instead.
            content != null && content.endsWith("/Pay/Finish") -> {
                val lowerPath = content.lowercase(Locale.getDefault())
                if (
                    lowerPath.contains("/choose") &&
                    lowerPath.endsWith("/pay/finish")
                ) {
                    return super.isAvailable()
                } else {
                    AlertDialogFragment.Builder(this.activity)
                        .setMessage(StringResourceIds.PayReady_msg)
                        .setPositiveButton(
                            StringResourceIds.PayReady_backToHome,
                            ActionClickListener(this, 1)
                        )
                        .setNegativeButton(
                            StringRes.cancel,
                            DismissClickListener()
                        )
                        .show()
                    // Returns true after showing the dialog, without consulting the superclass.
                    return true
                }
            }

            else -> {
                return super.isAvailable()
            }
        }
    }

    override val payPath = "/Pay?k="

    /**
     * The data is stored for every type, but payment types other than GooglePay and TalsaRo build
     * no flow.
     */
    override fun startPayment(payProcessDataStr: String, paymentType: String) {
        with(payProcessViewModel) {
            repo.payProcessData = payProcessDataStr
        }
        if (paymentType == PaymentMethod.GooglePay.toString()) {
            paymentFlow =
                PaymentFactory(requireContext()).getPayment(PaymentMethod.GooglePay)

            // Going through toString keeps the decimal form: 1234.5 becomes BigDecimal "1234.5"
            // instead of its binary expansion. A missing key throws a JSONException.
            val totalPayment =
                BigDecimal(JSONObject(payProcessDataStr).getJSONObject("ShoppingCartV2").getDouble("TotalPayment").toString())
            (paymentFlow as? ThirdPartyPayment)?.run {
                // The Google Pay branch only passes the amount and base currency here and does not
                // call initPayment, unlike TalsaRo.
                onTotalPriceChanged(
                    LanguageSettings(requireContext()).baseCurrency2,
                    totalPayment
                )
            }
            return
        }
        if (paymentType == PaymentMethod.TalsaRo.toString()) {
            // Empty data leaves any earlier paymentFlow in place.
            if (payProcessDataStr.isNotEmpty()) {
                // If the fragment has no context, paymentFlow becomes null.
                paymentFlow = context?.let {
                    PaymentFactory(it, payProcessDataStr)
                        .getPayment(PaymentMethod.TalsaRo)
                }
                paymentFlow?.apply {
                    initPayment(PrimeRequestCallback(this@TaiwanPayReadyFragment))
                }
            }
            return
        }
    }

    val payProcessViewModel: PayReadyViewModel by payProcessViewModelLazy

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded only when a flow exists.
        paymentFlow?.run {
            onActivityResult(
                requestCode = requestCode,
                resultCode = resultCode,
                data = data,
                listener = object : PaymentResultListener {
                    override fun onPaymentData(paymentData: PaymentData?) {
                        runOnUiThreadShowDialog()
                        // The method is read before posting, and the post is skipped entirely if
                        // the activity is gone.
                        val paymentMethod = paymentFlow?.getPaymentMethod()
                        activity?.runOnUiThread {
                            with(payProcessViewModel) {
                                handlePrimeResult(
                                    // The Google Pay token sits in the result JSON under
                                    // paymentMethodData.tokenizationData.token.
                                    prime = paymentData?.let {
                                        // A null paymentData yields an empty prime string.
                                        JSONObject(it.toJson()).getJSONObject("paymentMethodData")
                                            .getJSONObject("tokenizationData").getString("token")
                                    } ?: "",
                                    paymentType = paymentMethod
                                )
                            }
                        }
                    }

                    override fun onError(msg: String) {
                        // The msg argument is ignored, and every error leads to the same Google
                        // Pay dialog.
                        AppUtils.initConfig()

                        AlertDialogHelper.showDialog(context,
                            null,
                            context?.getString(StringResourceIds.shoppingcart_google_pay_not_available),
                            context?.getString(StringResourceIds.shoppingcart_google_pay_not_available_positive_title),
                            GooglePayLaunchClickListener(this@TaiwanPayReadyFragment, 1),
                            context?.getString(StringResourceIds.shoppingcart_google_pay_not_available_negative_title),
                            IndexedDismissListener(1),
                            false
                        )
                    }
                }
            )
        }
    }

    /**
     * This is an inner class, so it can reach paymentFlow, payReadyListener and the fragment's
     * dialog helpers.
     */
    inner class PayReadyWebViewClient : CustomWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // The lambda offers a redirect handler only when the current flow implements
            // RedirectHandlerFactory.
            val webViewHandler = resolveUrlHandler(payReadyListener, url) {
                (paymentFlow as? RedirectHandlerFactory)?.createRedirectHandler(url)
            }

            if (webViewHandler != null) {
                try {
                    // If the handler throws, the exception is dropped and loading continues
                    // through the superclass.
                    webViewHandler.handleUrl(activity, this@TaiwanPayReadyFragment, view, url)
                    return true
                } catch (e: Exception) {
                    // fall back to the default url loading
                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onPageStarted(
            view: WebView,
            url: String,
            favicon: Bitmap?
        ) {
            super.onPageStarted(view, url, favicon)
            // Runs after the superclass so that the page URL is processed on every navigation
            // start.
            handlePageUrl(url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Pairs with the dialog shown elsewhere, dismissing it once a page finishes loading.
            runOnUiThreadDismiss()
        }
    }
}
