/*
 * Abstract base for a checkout payment page shown in a WebView; subclasses give the page path
 * (payPath) and start a payment when the page's button calls in. onAttach fetches the cart
 * actions, onCreate may wipe and rebuild cookies, onCreateView places the WebView under a step
 * header and exposes this object to page script as "android", and onActivityCreated links the host
 * callback and logs checkout analytics. handlePageUrl switches the header and fires view and
 * purchase tracking by URL. A purchase is reported from a cookie or sendPurchaseEvent when web pay
 * is off, or from sendTracking when it is on, each deduplicated against a stored transaction id.
 */
package com.torlanix.module.shoppingcart.ui.payready

import tracking.NotifyTabPagerAdapter
import talvirel.ActivityNameResolver
import talvirel.PromoCodePrefs
import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import web.bridge.PaymentJsInterface
import app.callback.LoginViewCallback
import app.location.ShoppingCartCountHelper
import shoppingcart.salepage.CartActions
import stripe.IdResources
import app.shoppingcart2.LayoutRes2
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.torlanix.base.agatha.AgathaLogApi
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.ShoppingCartWebViewConfig
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.nineyiwebview.core.receiver.JsiEventPayload
import com.torlanix.utils.BooleanValueCallback
import com.torlanix.utils.CookieUtils
import com.torlanix.web.WebViewWithControlsFragment
import app.cart.component.ShoppingCartComponentHolder
import api2.GsonHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logger.WebBridgeKey
import org.json.JSONException
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import tech.velreto.tpdirect.exception.TPDTalsaRoException
import app.salepage3.ThemeColorManager
import app.tracking.event.EcommercePurchaseEvent
import app.payready.TransactionIdStore
import app.image.UrlMatchers
import java.util.HashMap

@StabilityInferred(parameters = 0)
abstract class PayReadyFragment : WebViewWithControlsFragment(), PaymentJsInterface {
    /**
     * Read in onCreate and again in onActivityCreated; while null, cart-based tracking is skipped.
     */
    protected var shoppingCart: ShoppingCartV4? = null
    /**
     * Set only if the host activity implements LoginViewCallback; otherwise it stays null.
     */
    protected var payReadyListener: LoginViewCallback? = null
    /**
     * Assigned in onCreateView, so handlePageUrl must not run before the view exists.
     */
    protected lateinit var topView: View
    /**
     * Per-instance flags that limit each tracked view to one send for this fragment instance.
     */
    private var isFinishTracked = false
    private var isPaymentTracked = false
    private var isPayFinishTracked = false
    protected lateinit var shoppingCartDataManager: CartActions
    /**
     * Lazy because requireContext() fails before attach; the first read of this or isWebPayEnabled
     * must come after onAttach.
     */
    private val cookieConfigLazy = lazy { ShoppingCartWebViewConfig(requireContext()) }
    /**
     * The web-pay switch is read once and then cached for the life of the fragment.
     */
    private val webPayEnabledLazy = lazy { cookieConfigLazy.value.isShoppingCartWebViewEnable }
    val isWebPayEnabled: Boolean get() = webPayEnabledLazy.value

    @Throws(JSONException::class, TPDTalsaRoException::class)
    abstract fun startPayment(payProcessDataStr: String, paymentType: String)

    abstract val payPath: String

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity
        if (activity is LoginViewCallback) {
            payReadyListener = activity
        }
        // Reloads the cart so analytics reflect its state after creation.
        shoppingCart = shoppingCartDataManager.getShoppingCart()
        shoppingCart?.let {
            val analyticsTracker = AnalyticsTracker.getInstance()
            analyticsTracker.trackCheckoutProgress(getString(StringRes2.fa_payment_shipment), 3, null, null)

            val payTypeDef =
                it.shoppingCartData?.selectedCheckoutPayTypeGroup?.statisticsTypeDef
            if (payTypeDef != null) {
                // One session id is shared by the add-payment-info and payment-method events so
                // they belong together.
                val sessionId = AnalyticsTracker.generateSessionId()
                AnalyticsTracker.trackAddPaymentInfo(activity, payTypeDef, sessionId)
                AnalyticsTracker.getInstance().trackPaymentMethod(payTypeDef, sessionId)
            }

            val shippingTypeDef =
                it.shoppingCartData?.selectedCheckoutShippingTypeGroup?.shippingProfileTypeDef
            if (shippingTypeDef != null) {
                AnalyticsTracker.getInstance().trackShippingMethod(shippingTypeDef)
            }
        }
    }

    final override fun onAttach(context: Context) {
        // Set before super.onAttach, so the cart actions are ready when onCreate reads the cart.
        shoppingCartDataManager =
            ShoppingCartComponentHolder.shoppingCartComponent.cartActions
        super.onAttach(context)
    }

    @JavascriptInterface
    @Throws(JSONException::class, TPDTalsaRoException::class)
    override fun onClickPaymentButton(payProcessDataStr: String, paymentType: String) {
        // Page script calls this through the "android" interface; Android runs such calls off the
        // main thread, and startPayment gets them unchanged.
        startPayment(payProcessDataStr, paymentType)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        val arguments = arguments
        // The reset runs when there are no arguments or the flag is missing (default true);
        // PayReadyActivity always passes false.
        if (arguments == null || arguments.getBoolean("reinit.cookie.with.adtrack.id", true)) {
            // Reset cookie, 每次點進來都需要清空舊的cookie
            val helper = NotifyTabPagerAdapter().apply {
                activityName = ActivityNameResolver.resolve(requireContext())
            }
            val emptyValueCallback: ValueCallback<Boolean> = BooleanValueCallback()
            val cookieManager = CookieManager.getInstance()
            // The full cookie wipe is asynchronous; the empty callback only receives its result.
            cookieManager.removeAllCookies(emptyValueCallback)
            val sameSite = CookieUtils.SameSiteMode.Empty
            // Auth cookies are set again right after the wipe so the page stays signed in.
            CookieUtils.setAuthCookies(activity, sameSite)
            // Without a stored "AdTrackingHelper.adtrackid" entry the source is recorded as
            // "direct" and the trace-fr cookie gets "direct".
            if (!helper.activityName.contains("AdTrackingHelper.adtrackid")) {
                helper.trackSource("direct")
                CookieUtils.setCookieToDomain(
                    GsonHolder.getBaseUrl(),
                    "trace-fr",
                    "direct",
                    ConfigManager.getAppServer2(),
                    sameSite
                )
            } else {
                // When tracked, trace-fr carries the stored id, or an empty string if none is
                // found; untracked falls back to "direct".
                if (helper.isTracked()) {
                    CookieUtils.setCookieToDomain(
                        GsonHolder.getBaseUrl(),
                        "trace-fr",
                        helper.activityName.getString("AdTrackingHelper.adtrackid", ""),
                        ConfigManager.getAppServer2(),
                        sameSite
                    )
                } else {
                    helper.trackSource("direct")
                    CookieUtils.setCookieToDomain(
                        GsonHolder.getBaseUrl(),
                        "trace-fr",
                        "direct",
                        ConfigManager.getAppServer2(),
                        sameSite
                    )
                }
            }
        }
        // The cart is read before super.onCreate so it is set for the base fragment's setup.
        shoppingCart = shoppingCartDataManager.getShoppingCart()
        super.onCreate(savedInstanceState)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without a parent; the header sits above, and the WebView is
        // appended to root below.
        val rootView: View = inflater.inflate(LayoutRes2.shoppingcart_write_info, null)
        val root: LinearLayout = rootView.findViewById(IdResources.shoppingcart_write_info_root)

        topView = root.findViewById(IdResources.cl_shoppingcart_step_tab)

        val stepTitle: TextView = root.findViewById(IdResources.tv_shoppingcart_step3)
        val stepProgress: View = root.findViewById(IdResources.view_shoppingcart_step3_progress)
        // Step-3 title and progress bar use the theme money color, with regular red as its input.
        context?.let {
            stepTitle.setTextColor(
                ThemeColorManager.getInstance().getMoneyColor(
                    ContextCompat.getColor(
                        it,
                        ColorRes2.cms_color_regularRed
                    )
                )
            )
            stepProgress.setBackgroundColor(
                ThemeColorManager.getInstance().getMoneyColor(
                    ContextCompat.getColor(
                        it,
                        ColorRes2.cms_color_regularRed
                    )
                )
            )
        }

        val webViewView = super.onCreateView(inflater, container, savedInstanceState)
        root.addView(webViewView)
        // The name "android" exposes every @JavascriptInterface method here: onClickPaymentButton,
        // sendPurchaseEvent and sendTracking.
        webView?.addJavascriptInterface(this, "android")
        return rootView
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    fun handlePageUrl(url: String) {
        // The header shows only on the pay page when web pay is off; any other URL hides it.
        if (UrlMatchers.equalsIgnoreCaseSafe(url, payPath) && !isWebPayEnabled) {
            // 回到填寫訂單頁時，顯示頁面標題及進度條
            topView.visibility = View.VISIBLE
            runOnUiThreadShowDialog()
        } else {
            topView.visibility = View.GONE
        }

            // Tracking is decided apart from header visibility, so the pay page is tracked in both
            // modes.
            if (UrlMatchers.equalsIgnoreCaseSafe(url, payPath)) {
                val analyticsTracker = AnalyticsTracker.getInstance()
                AnalyticsTracker.trackScreen(getString(StringRes2.ga_fillin_shoppingcart_data))
                // The fa_pay view goes out once per instance, but the screen event on every visit.
                if (!isPaymentTracked) {
                    isPaymentTracked = true
                    AnalyticsTracker.getInstance().trackView(getString(StringRes2.fa_pay), null, null)
                }
            } else if (UrlMatchers.equalsIgnoreCaseSafe(url, "/Pay/Finish")) {
                // The cart count is refreshed on each finish-page load, even when tracking already
                // ran.
                ShoppingCartCountHelper.updateShoppingCartCount(null)
                // The finish block runs once per instance, so reloading the finish page tracks
                // nothing again.
                if (!isFinishTracked) {
                    isFinishTracked = true
                    val context = requireContext()
                    val promoCodePreferences = PromoCodePrefs(context)
                    // Promo codes are cleared before the web-pay return, so they are cleared in
                    // both modes.
                    promoCodePreferences.promoCode = ""
                    promoCodePreferences.promoCodePoolGroupId = ""
                    // This return leaves handlePageUrl itself; sendTracking reports the purchase
                    // instead.
                    if (isWebPayEnabled) {
                        /**
                         *  當 WebView 支付啟用時，由網頁端呼叫原生端的 JsInterface: sendTracking 取代
                         */
                        return
                    }
                    shoppingCart?.let {
                        val analyticsTracker = AnalyticsTracker.getInstance()
                        AnalyticsTracker.trackScreen(getString(StringRes2.ga_shoppingcart_pay_finish))
                        if (!isPayFinishTracked) {
                            isPayFinishTracked = true
                            AnalyticsTracker.getInstance().trackView(getString(StringRes2.fa_pay_finish), null, null)
                        }

                        // get cookie
                        val cookie = CookieManager.getInstance().getCookie(url)
                        val cookieMap: MutableMap<String, String> = HashMap()
                        if (cookie != null && !cookie.isEmpty()) {
                            // Cookies are split on "; " and then on "=": "A=1; TradesOrderCode=T9"
                            // gives {A=1, TradesOrderCode=T9}; "k=" has its empty part dropped and
                            // is skipped; "k=a=b" keeps only "a".
                            val items = cookie.split("; ".toRegex()).dropLastWhile { item -> item.isEmpty() }.toTypedArray()
                            for (item in items) {
                                val elements = item.split("=".toRegex()).dropLastWhile { element -> element.isEmpty() }.toTypedArray()
                                if (elements.size >= 2) {
                                    cookieMap[elements[0]] = elements[1]
                                }
                            }
                        }
                        // The last reported order code is stored, so the same order is not tracked
                        // twice, even by a new fragment.
                        val transactionIdStore = TransactionIdStore(requireContext())
                        if (cookieMap.containsKey("TradesOrderCode")) {
                            cookieMap["TradesOrderCode"]?.let { tradesOrderCode ->
                                if (transactionIdStore.transactionIdSent != tradesOrderCode) {
                                    val sessionId = AnalyticsTracker.generateSessionId()
                                    AnalyticsTracker.getInstance().trackPurchase(
                                        context, it, tradesOrderCode, sessionId
                                    )
                                    transactionIdStore.transactionIdSent = tradesOrderCode
                                    // Records that the order code came from the cookie path.
                                    AgathaLogApi.resolveInstance(requireContext()).setLogKey(tradesOrderCode, WebBridgeKey.TradesOrderCodeCookie.value)
                                }
                            }
                        }
                    }
                }
            }
    }

    /**
     * 網頁端以交易編號通知購買完成
     */
    @JavascriptInterface
    override fun sendPurchaseEvent(transactionId: String) {
        // Used only when web pay is off; with it on, sendTracking reports purchases.
        if (isWebPayEnabled) return
        val context = requireContext()
        val transactionIdStore = TransactionIdStore(context)
        // The start key is logged before the duplicate check, so it appears even for repeats.
        AgathaLogApi.resolveInstance(requireContext()).setLogKey(transactionId, WebBridgeKey.JsInterfaceStart.value)
        // Runs on Main because webView.url must be read on the UI thread, while this method is
        // called off it.
        lifecycleScope.launch(Dispatchers.Main) {
            val value = transactionIdStore.transactionIdSent
            // An id already reported by the cookie path or an earlier call is ignored.
            if (value == transactionId) return@launch
            // Reported only while the WebView shows the finish page and a cart is loaded;
            // otherwise the id stays unsent.
            if (UrlMatchers.equalsIgnoreCaseSafe(webView?.url, "/Pay/Finish")) {
                shoppingCart?.let {
                    val sessionId = AnalyticsTracker.generateSessionId()
                    AnalyticsTracker.getInstance().trackPurchase(
                        requireContext(),
                        it,
                        transactionId,
                        sessionId
                    )
                    transactionIdStore.transactionIdSent = transactionId
                    AgathaLogApi.resolveInstance(requireContext()).setLogKey(transactionId, WebBridgeKey.JsInterface.value)
                }
            }
        }
    }

    /**
     * 網頁端以 JSON 傳送追蹤事件，目前只處理購買完成
     */
    @JavascriptInterface
    fun sendTracking(data: String?) {
        // Works only when web pay is on, the reverse of sendPurchaseEvent.
        if (isWebPayEnabled.not()) return
        val gson: Gson = Gson()
        var jsEventPayload: JsiEventPayload? = null
        // Null, blank, malformed or JSON-null input becomes an event with an empty type, so
        // nothing below is tracked.
        if (data != null && !data.isBlank()) {
            try {
                jsEventPayload = gson.fromJson(data, JsiEventPayload::class.java)
            } catch (e: JsonSyntaxException) {
                // 格式錯誤時改用空事件
            }
            if (jsEventPayload == null) {
                jsEventPayload = JsiEventPayload("")
            }
        } else {
            jsEventPayload = JsiEventPayload("")
        }
        // Only "EcommercePurchase" is handled; other types are ignored.
        if (jsEventPayload.eventType == "EcommercePurchase") {
            val eventData = jsEventPayload.data
            var ecommercePurchaseEvent: EcommercePurchaseEvent? = null
            try {
                // The event's data field is parsed again as its own JSON; a parse error leaves it
                // null and nothing is sent.
                ecommercePurchaseEvent = gson.fromJson(eventData, EcommercePurchaseEvent::class.java)
            } catch (e: JsonSyntaxException) {
                // 格式錯誤時不送出事件
            }
            if (ecommercePurchaseEvent != null) {
                cookieConfigLazy.value.apply {
                    // Deduplicates against the config's sentPurchaseEventTransactionId, not
                    // TransactionIdStore, ignoring case: a stored "abc" blocks "ABC".
                    if (!sentPurchaseEventTransactionId.equals(
                            ecommercePurchaseEvent.transactionId,
                            true
                        )
                    ) {
                        // A null transaction id is stored as "", so a later event with a null or
                        // empty id is treated as a repeat.
                        sentPurchaseEventTransactionId = ecommercePurchaseEvent.transactionId ?: ""
                        AnalyticsTracker.getInstance().trackEcommercePurchase(
                            requireContext(),
                            ecommercePurchaseEvent
                        )
                    }
                }
            }
        }
    }
}
