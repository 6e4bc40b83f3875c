/*
 * Hosts a web-based shopping cart inside a Compose scaffold, loading a link taken from route
 * arguments or a configured fallback and sending auth, version and trace values to the shop pages.
 * onCreate clears cookies, passes the stored contact data to analytics, wires the redirect and
 * Google Pay handlers, then builds the top bar and content. onNewIntent reloads the link, and
 * onResume runs a refresh when a shared flag asks for one. Google Pay results come back through
 * onActivityResult and resume the continuation held in the same PendingResult object that
 * GooglePayHandler receives.
 */
package com.torlanix.module.shoppingcart.v2

import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import android.widget.Toast
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import com.google.android.gms.common.api.Status
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.config.DownloadBlockListConfig
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.ShoppingCartWebViewConfig
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.module.shoppingcart.v2.debug.ShoppingCartDebugFragment
import com.torlanix.utils.BooleanValueCallback as CookieRemovedCallback
import com.torlanix.utils.ShopInfoProvider
import app.wallet.ActivityHelperObserver
import analytics.AnalyticsTracker
import backpress.BackPressHandler
import app.location.ShoppingCartCountHelper
import app.webview6.NyDownloadListener
import cartflags.ShoppingCartFeatureFlags
import app.resource.ids.AnimRes
import app.promotion.StringRes2
import app.image.CrashLogger
import app.dialog2.DebugViewSetup
import v4.DebugFlags
import payment.gateway.PaymentResultReceiver as GooglePayHandler
import app.payment.googlepay.TapPayHandler
import headerback.HeaderBackIcon
import app.memberprofile.BrivaNorPreferences
import webview.redirect.RedirectResultHandler
import webview.redirect.RedirectHost
import app.backpress.RefreshShoppingCartHandler
import app.routeargs.RouteArgsLazy
import app.theme.setNyThemeContent
import shoppingcart.ui.ShoppingCartTopAppBar
import webviewmodel.WebViewModel
import kotlin.coroutines.resume

class ShoppingCartV2Activity : NyBaseActionBarActivity() {

    /**
     * Built directly as a field, so each activity instance owns its own WebViewModel and its page
     * state.
     */
    internal val viewModel = WebViewModel()

    /**
     * Lazy, but onCreate reads it at once, so it exists before any tracking broadcast.
     */
    private val trackingHelper by lazy { ShopInfoProvider(this) }

    // Back icon state shown in the compose header.
    internal val backState = mutableStateOf<HeaderBackIcon>(HeaderBackIcon.Back)
    internal val onBackHandler = BackPressHandler(viewModel, onBackPressedDispatcher)


    /**
     * The RedirectHost is first created in onCreate, where its launcher gets the redirect
     * callback.
     */
    private val cartViewModelLazy = lazy {
        val walletRepositoryInstance = ActivityHelperObserver(this).walletNavigator
        RedirectHost(walletRepositoryInstance)
    }
    /**
     * Shared slot for the suspended Google Pay caller: GooglePayHandler gets it in onCreate, and
     * onActivityResult resumes and empties it.
     */
    private val resultHandler = TapPayHandler.PendingResult()
    /**
     * The download listener takes the blocked URLs from config, shows a hint toast, and sends any
     * error to the crash logger.
     */
    internal val adapter by lazy {
        NyDownloadListener(
            this,
            DownloadBlockListConfig(this).urls,
            {
                Toast.makeText(this, getString(StringRes2.webview_downloading_hint), Toast.LENGTH_SHORT).show()
            },
            { e: Throwable -> CrashLogger.getInstance().recordException(e) },
        )
    }

    internal fun loadUrlFromIntent(intent: Intent?) {
        // Missing extras fall back to an empty Bundle, so the route args are still built.
        val routeArgs = RouteArgsLazy(ShoppingCartV2Arg::class) { intent?.extras ?: Bundle() }
        val targetUrl = routeArgs.value.targetUrl
        // An empty targetUrl uses the configured custom link instead; for example "" loads
        // customWebViewLink, and any other value loads as given.
        val link = targetUrl.ifEmpty {
            ShoppingCartWebViewConfig(this).customWebViewLink
        }
        viewModel.loadUrl(link)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored first so getIntent() below returns the new intent and not the one that started
        // the activity.
        setIntent(intent)
        updateTrackingData()
        loadUrlFromIntent(getIntent())
        // Clears the WebView's back history when a WebView exists, as part of switching to the new
        // link.
        viewModel.getWebView()?.let { it.webView.clearHistory() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the lazy value forces the provider to be created here.
        trackingHelper
        // All cookies are removed before the first page loads; the auth values are then sent again
        // through updateTrackingData.
        CookieManager.getInstance().removeAllCookies(CookieRemovedCallback())

        val brivaNorPreferences = BrivaNorPreferences(this)
        // Empty stored values become null, so blank fields are not passed on as data.
        AnalyticsTracker.setFacebookUserData(
            this,
            phone = brivaNorPreferences.getCellphone().ifEmpty { null },
            email = brivaNorPreferences.getEmail().ifEmpty { null },
            countryCode = brivaNorPreferences.getCountryCode().ifEmpty { null },
        )
        // Cleared at creation so the first onResume does not start a refresh.
        ShoppingCartFeatureFlags.isNeedToRefreshShoppingcart = false
        val redirectResultHandler = RedirectResultHandler(cartViewModelLazy.value, this)
        cartViewModelLazy.value.launcher.setCallback(redirectResultHandler)
        val googlePayHandler = GooglePayHandler(this, resultHandler)
        setNyThemeContent {
            val title by viewModel.title.observeAsState()
            Scaffold(topBar = {
                ShoppingCartTopAppBar(
                    backState.value,
                    title.orEmpty(),
                    {
                        // With the Nothing icon the back tap does nothing; any other icon goes
                        // through the normal dispatcher and its handlers.
                        if (backState.value != HeaderBackIcon.Nothing) {
                            onBackPressedDispatcher.onBackPressed()
                        }
                    },
                    {
                        // The debug panel is only available in debug configurations.
                        if (ConfigManager.isDebugMode() || DebugFlags.isEnabled()) {
                            val fm = supportFragmentManager
                            // The tag lookup makes the button a toggle: the first tap adds the
                            // debug panel and the next tap removes it.
                            val found = fm.findFragmentByTag("WebViewDebug") as? ShoppingCartDebugFragment
                            if (found == null) {
                                val frag = ShoppingCartDebugFragment()
                                val log = viewModel.logger
                                // The current log text is posted before the panel is built, so it
                                // opens with the existing entries.
                                log.logText.postValue(log.buildText())
                                frag.setup = DebugViewSetup(frag, log.logText, viewModel.currentUrl)
                                fm.beginTransaction().add(frag, "WebViewDebug").commitAllowingStateLoss()
                            } else {
                                found.parentFragmentManager.beginTransaction().remove(found).commitAllowingStateLoss()
                            }
                        }
                    },
                )
            }) { innerPadding ->
                ShoppingCartContent(this@ShoppingCartV2Activity, googlePayHandler, innerPadding)
            }
        }
    }

    override fun finish() {
        super.finish()
        // A null count is passed when the cart screen closes.
        ShoppingCartCountHelper.updateShoppingCartCount(null)
        overridePendingTransition(AnimRes.none_anim, AnimRes.leave_bottom)
    }

    /**
     * Used after a login from inside the cart: the auth and tracking cookies are broadcast again
     * with the current values, so the reloaded cart runs under the new session.
     */
    internal fun resetCart() {
        updateTrackingData()
    }

    /**
     * Broadcasts uAUTH and AUTH only when their cookies are non-null, then appVer. trace-fr uses
     * the stored ad track id when that key is present and isTracked() is true. Otherwise it
     * records "direct" as the source and sends "direct".
     */
    private fun updateTrackingData() {
        val tracking = trackingHelper
        val authInfo = tracking.authInfo
        authInfo.getUauthCookie()?.let { uauthValue ->
            tracking.broadcastToShops("uAUTH", uauthValue)
        }
        authInfo.getAuthCookie()?.let { authValue ->
            tracking.broadcastToShops("AUTH", authValue)
        }
        tracking.broadcastToShops("appVer", tracking.appConfig.appVersionName)
        val adTrackingHelper = tracking.analyticsTracker
        if (adTrackingHelper.activityName.contains("AdTrackingHelper.adtrackid") &&
            adTrackingHelper.isTracked()
        ) {
            val adTrackId = adTrackingHelper.activityName.getString("AdTrackingHelper.adtrackid", "")
            tracking.broadcastToShops("trace-fr", adTrackId.orEmpty())
        } else {
            adTrackingHelper.trackSource("direct")
            tracking.broadcastToShops("trace-fr", "direct")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val pendingResult = resultHandler
        // Only the Google Pay request code is handled; other results stop at the superclass.
        if (requestCode == LOAD_PAYMENT_DATA_REQUEST_CODE) {
            // Translate the Google Pay result and hand it to the waiting caller.
            val result = when (resultCode) {
                RESULT_OK -> {
                    // If data is null, paymentData stays null even on success.
                    val paymentData = data?.let { PaymentData.getFromIntent(it) }
                    TapPayHandler.GooglePayOnActivityResult(TapPayHandler.ResultStatus.SUCCESS, "", paymentData)
                }
                RESULT_CANCELED ->
                    TapPayHandler.GooglePayOnActivityResult(TapPayHandler.ResultStatus.CANCELLED, "", null)
                // The error message comes from the status in the intent, or empty when none can be
                // read.
                AutoResolveHelper.RESULT_ERROR -> {
                    val status: Status? = AutoResolveHelper.getStatusFromIntent(data)
                    TapPayHandler.GooglePayOnActivityResult(
                        TapPayHandler.ResultStatus.ERROR,
                        status?.statusMessage ?: "",
                        null,
                    )
                }
                else ->
                    TapPayHandler.GooglePayOnActivityResult(TapPayHandler.ResultStatus.ERROR, "Unknown Error!", null)
            }
            // Resumes once and then clears the slot, because resuming the same continuation twice
            // throws an IllegalStateException.
            pendingResult.continuation?.resume(result)
            pendingResult.continuation = null
        }
    }

    @Suppress("DuplicatedCode")
    override fun onResume() {
        super.onResume()
        updateTrackingData()
        // The flag is reset before the refresh runs, so one request gives one refresh.
        if (ShoppingCartFeatureFlags.isNeedToRefreshShoppingcart) {
            ShoppingCartFeatureFlags.isNeedToRefreshShoppingcart = false
            viewModel.runScheduled(RefreshShoppingCartHandler())
        }
    }

    private companion object {
        const val LOAD_PAYMENT_DATA_REQUEST_CODE = 102
    }
}
