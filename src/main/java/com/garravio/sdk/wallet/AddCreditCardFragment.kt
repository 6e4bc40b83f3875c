/*
 * Shows a card form page in a web view and exposes this fragment to the page's JavaScript as the
 * bridge named android. Arguments supply the page address, the form mode and a payment method id.
 * The page pulls wallet, user or form details through getAppInfo, and pushes token updates and
 * close or back requests through triggerApp. Bridge calls arrive off the main thread, so screen
 * changes are posted to the UI thread. Loading the finish callback address ends the flow: it
 * publishes a fragment result, then presses back with this screen's back callback turned off.
 */
package com.garravio.sdk.wallet

import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.garravio.sdk.wallet.data.jsi.JsiAction
import com.garravio.sdk.wallet.data.jsi.TriggerPayloadAdapter
import com.garravio.sdk.wallet.view.SimpleToolBar
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.login.events.LoginEventPoster
import kotlinx.coroutines.runBlocking
import preferences.PaymentsPreferences
import app.pref.LocaleStore
import app.pref.paymentsPreferences
import app.resource.ids.ColorRes
import app.wallet.ui.DrawableRes
import app.startup3.IdRes
import common.LayoutRes
import app.wallet.ui.PaymentSdkHolder
import app.wallet.ui.SdkHolder
import app.wallet.ui.StringResources
import app.wallet.ui.finishWithResult

internal class AddCreditCardFragment : Fragment() {

    /**
     * Shared with the host activity, so the token and wallet read here are the ones the activity's
     * other screens set.
     */
    private val viewModel by activityViewModels<CreditCardViewModel>()
    /**
     * Lazy because requireContext works only once the fragment is attached; its only read here is
     * inside getAppInfo.
     */
    private val settingsStore by lazy { LocaleStore(requireContext().paymentsPreferences) }
    private val walletStore by lazy { PaymentsPreferences(requireContext()) }

    /**
     * Filled from arguments in onCreate. A null url means onViewCreated loads nothing, and
     * getAppInfo's origin check never passes.
     */
    private var url: String? = null
    private var mode: CardFormMode = CardFormMode.Add
    private var tag = ""
    // Origin of the page the web view shows, set as each page starts; the bridge answers only url's origin
    @Volatile
    private var pageOrigin: String? = null
    var backPressedCallback: OnBackPressedCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes.fragment_web, container, false)
    }

    /**
     * Answers the page's synchronous request for data. The JSON payload's eventType picks a
     * NavTarget, and the reply is a JSON string built for that target. Bad JSON, an unknown type
     * or a foreign page gets an empty string.
     */
    @JavascriptInterface
    @Throws(InterruptedException::class)
    fun getAppInfo(payload: String): String {
        // A page of another origin (a followed link or redirect) gets nothing
        if (pageOrigin == null || pageOrigin != originOf(url)) return ""
        val info = try {
            Moshi.Builder().add(KotlinJsonAdapterFactory())
                .build()
                .adapter(InfoPayload::class.java).fromJson(payload)
        } catch (e: Exception) {
            null
        }
        // The match ignores case, so an eventType of wallet selects NavTarget.Wallet.
        return when (NavTarget.entries.firstOrNull { info?.eventType?.equals(it.name, true) == true }) {
            NavTarget.Wallet -> {
                // runBlocking holds the bridge thread until the stored key, server type and locale
                // are read, so the page gets them as the call's return value.
                val (publishableKey, endpoint, locale) = runBlocking {
                    val publishableKey = walletStore.getPublishableKey()
                    val endpoint = walletStore.getServerType().name
                    val locale = settingsStore.getLocale()
                    Triple(publishableKey, endpoint, locale.code)
                }
                val payload = WebWalletInfo(publishableKey, endpoint, locale)
                PaymentSdkHolder.sdk.adapter(WebWalletInfo::class.java).toJson(payload)
            }

            // Token and wallet uuid come straight from the shared view model, including any token
            // stored earlier by triggerApp's UpdateToken.
            NavTarget.User -> {
                val payload = WebUserInfo(
                    accessToken = viewModel.getToken(),
                    uuid = viewModel.getWallet().uuid
                )
                SdkHolder.sdk.adapter(WebUserInfo::class.java).toJson(payload)
            }
            // Tells the page which form to show: the mode name, Add or Instalment, plus tag, which
            // is empty when no param1 argument was given.
            NavTarget.CreditCardPage -> {
                val payload = WebCreditCardPageInfo(
                    type = mode.name,
                    paymentMethodUuid = tag
                )
                return SdkHolder.sdk.adapter(WebCreditCardPageInfo::class.java).toJson(payload)
            }
            else -> ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the defaults stay: no url, Add mode and an empty tag.
        arguments?.let {
            url = it.getString("param3")
            mode = CardFormMode.parse(it.getString("param2"))
            tag = it.getString("param1").orEmpty()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LoginEventPoster.postLoginEvent(
            ContextCompat.getColor(requireContext(), ColorRes.black_100),
            true,
            viewModel.stateData
        )

        val webView: WebView? = view.findViewById(IdRes.webview)
        val toolbar = view.findViewById<SimpleToolBar>(IdRes.add_credit_card_toolbar)
        // The close icon goes through the back dispatcher, so it meets the registered back
        // callback just as the system back key does.
        toolbar.setEndIcon(
            DrawableRes.icon_common_close,
            requireContext().getColor(ColorRes.black_900)
        ) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        val title = when (mode) {
            CardFormMode.Add -> StringResources.add_credit_card_title
            CardFormMode.Instalment -> StringResources.open_instalment_title
        }
        toolbar.setTitle(getString(title))
        toolbar.setTitleColor(requireContext().getColor(ColorRes.black_900))

        // The page needs JavaScript and DOM storage. Zoom is off, mixed http content is refused
        // and password saving is turned off.
        with(webView) {
            this?.requestFocus(View.FOCUS_DOWN)
            this?.settings?.apply {
                setSupportZoom(false)
                builtInZoomControls = false
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                javaScriptCanOpenWindowsAutomatically = true
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                setSavePassword(false)
            }
            // Remote inspection is enabled only when the app is a debuggable build.
            WebView.setWebContentsDebuggingEnabled(
                (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            )
            this?.webViewClient = PaymentCallbackWebViewClient()
            // Removes any interfaces registered under these three names, leaving android as the
            // only bridge added here.
            this?.removeJavascriptInterface("searchBoxJavaBridge_")
            this?.removeJavascriptInterface("accessibility")
            this?.removeJavascriptInterface("accessibilityTraversal")

        }
        // From here, page scripts can call android.getAppInfo and android.triggerApp, the methods
        // marked @JavascriptInterface.
        webView!!.addJavascriptInterface(this, "android")
        // Kept in a field so the finish callback can disable it before pressing back.
        backPressedCallback = addBackCallback(null, false)
        // Loaded last, after the client and bridge are in place, so the first page start already
        // records pageOrigin.
        url?.let { webView.loadUrl(it) }
    }

    /**
     * Receives one-way events from the page. The payload is read with TriggerPayloadAdapter ahead
     * of reflection, and malformed JSON leaves data null.
     */
    @JavascriptInterface
    fun triggerApp(payload: String) {
        val data = try {
            Moshi.Builder().add(TriggerPayloadAdapter())
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(TriggerPayload::class.java).fromJson(payload)
        } catch (e: Exception) {
            null
        }

        when (JsiAction.parse(data?.eventType)) {
            // Keeps the token sent by the page on the view model
            JsiAction.UpdateToken -> (data?.data as? TriggerAppTokenData)?.accessToken?.let {
                viewModel.token = it
            }
            JsiAction.CloseWallet -> {
                // A missing message falls back to SystemError; closeWallet then maps the text to a
                // dialog error type.
                val error = (data?.data as? JsiErrorPayload)?.message ?: "SystemError"
                // Bridge calls run off the main thread, so closing and finishing are posted to the
                // UI thread.
                requireActivity().runOnUiThread { error.closeWallet() }
            }
            JsiAction.Back -> requireActivity().runOnUiThread { back() }
            else -> Unit
        }
    }

    private fun String.closeWallet() {
        // The page's error closes the wallet: a DialogErrorType name gives that type, any other text
        // is passed on as the message of a SystemError.
        val type = DialogErrorType.entries.firstOrNull { it.name.equals(this, true) } ?: DialogErrorType.SystemError
        // The raw text is passed on as errorMessage even when it matched a type name. For example,
        // systemerror gives type SystemError with message systemerror.
        activity?.finishWithResult(type, errorMessage = this)
    }

    /**
     * Ends the whole host activity rather than only this fragment.
     */
    private fun back() {
        activity?.finish()
    }

    /** Scheme, host and port of a page address; null for no address. */
    private fun originOf(address: String?): String? =
        address?.let { Uri.parse(it) }?.let { "${it.scheme}://${it.host}:${it.port}".lowercase() }

    /**
     * Records the current page's origin for getAppInfo's check, and turns navigation to the finish
     * callback into a result for the caller.
     */
    inner class PaymentCallbackWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            pageOrigin = originOf(url)
            super.onPageStarted(view, url, favicon)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Only the path is tested, so the match holds on any host and ignores the query.
            val path = request?.url?.path
            // The finish callback page reports the result to the caller and closes this screen
            if (path?.contains("wallet/payment-method-callback/finish", ignoreCase = true) == true) {
                // Value of the err query parameter, null when absent; it is passed on unchanged as
                // the error message.
                val isValid = request?.url?.getQueryParameter("err")
                // The dispatcher skips a disabled callback, so the onBackPressed below leaves this
                // screen instead of being caught here.
                backPressedCallback?.isEnabled = false
                val result = Bundle().apply {
                    putString("param2", mode.name)
                    putString("add.credit.card.error.message", isValid)
                }
                // Listeners registered for add.credit.card on the activity's fragment manager
                // receive the mode name and the err value.
                activity?.supportFragmentManager?.setFragmentResult("add.credit.card", result)
                activity?.onBackPressedDispatcher?.onBackPressed()
                // Returning true stops the web view from loading the finish page itself.
                return true
            }
            // Other addresses take the default path, which lets the web view load them.
            return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
