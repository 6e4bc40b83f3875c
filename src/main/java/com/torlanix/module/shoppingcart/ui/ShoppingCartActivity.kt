/*
 * Cart screen. onCreate logs the entry, sets up the toolbar and then either handles a send-to-cart
 * code or calls showContent. showContent opens the preview fragment when preview is enabled;
 * otherwise it calls onComplete, which needs a login session and then loads checkout callbacks and
 * checkout settings. showDaldeNex shows the main cart fragment only once isPayTypeLoaded and
 * isShippingLoaded are both true. pendingPreview carries state across the trip to the login page,
 * and returnFromCheck carries it across a return from the check page.
 */
package com.torlanix.module.shoppingcart.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.ShoppingCartWebViewConfig
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment
import com.torlanix.module.shoppingcart.ui.preview.ShoppingCartPreviewFragment
import talvirel.CartPreviewPrefs
import agatha.event.AgathaEventData
import analytics.AnalyticsTracker
import app.image.CrashLogger
import app.image.addOnBackPressedCallback
import app.location.AccountGate
import app.memberprofile.BrivaNorPreferences
import app.navigation3.FragmentNavigator
import app.pay.PaymentFactory
import app.pay.ThirdPartyPayment
import app.route.login.AppRoutes
import app.salepage3.createStateIconDrawable
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors
import app.shoppingcart.ShoppingCartPreviewCallback
import app.shoppingcart.CheckoutSettingsZipper
import app.shoppingcart.ShoppingCartLoadErrorHandler
import app.shoppingcart.MemberLogoutHandler
import app.shoppingcart.PayTypeChannelErrorFallback
import app.shoppingcart.SendToCartFailHandler
import app.shoppingcart.ShoppingCartActivityHolder
import app.shoppingcart.ShoppingCartBackClickListener
import app.shoppingcart.ShoppingCartBackHandler
import app.shoppingcart.ShoppingCartDataObserver
import app.shoppingcart.ShoppingCartException
import app.shoppingcart.ShoppingCartV4Handler
import app.shoppingcart2.CartLayoutRes
import stripe.IdResources
import app.promotion.StringRes2
import common.applyDefaultTransformer
import checkout.settings.CheckoutPaySettingDetail
import checkout.settings.CheckoutShippingSettingDetail
import com.torlanix.base.agatha.AgathaLogApi
import app.colors.ColorResources
import commonres.IconResources
import io.reactivex.Flowable
import java.util.Objects

open class ShoppingCartActivity :
    AbsShoppingCartDataActivity(),
    ShoppingCartPreviewCallback {

    private lateinit var progressBar: ProgressBar
    @JvmField
    var pageState: CheckoutShippingSettingDetail? = null
    @JvmField
    var cartDataHolder: CheckoutPaySettingDetail? = null
    @JvmField
    var sendToCartExtras: Bundle? = null
    /**
     * This class only ever sets these two flags to false; showDaldeNex goes ahead only after both
     * have become true.
     */
    @JvmField
    var isPayTypeLoaded: Boolean = false
    @JvmField
    var isShippingLoaded: Boolean = false

    /**
     * Set by showMessage and cleared again by showDaldeNex when it pops back.
     */
    private var returnFromCheck = false
    /**
     * Set when onComplete sends the user to log in; onResume reads it to retry onComplete after
     * the login page.
     */
    private var pendingPreview = false
    /**
     * Fixed once in onCreate and read by showContent, showDaldeNex and onResume.
     */
    private var isPreviewEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val crashLogger = CrashLogger.getInstance()
        val analyticsTracker = AnalyticsTracker.Helper.getInstance()
        val agathaLogApi = AgathaLogApi.resolveInstance(this)
        val isShoppingCartWebViewEnable = ShoppingCartWebViewConfig(this).isShoppingCartWebViewEnable
        val lastView = analyticsTracker.lastScreenName
        val eventUUID = AnalyticsTracker.Helper.generateUuid()
        // The same eventUUID also goes into the crash report below, so the two records can be
        // matched.
        agathaLogApi.saveLogEntries(
            listOf(
                AgathaEventData.fromValue(isShoppingCartWebViewEnable, "isCartV2Enable"),
                AgathaEventData.fromValue(lastView, "lastView"),
                AgathaEventData.fromValue(eventUUID, "eventUUID")
            )
        )
        crashLogger.crashlytics().setCustomKey("isWebShoppingCartEnable", isShoppingCartWebViewEnable)
        // A non-fatal exception is recorded on every entry to this screen.
        crashLogger.recordException(ShoppingCartException("EnteringOldCart! UUID: $eventUUID, viewFrom: $lastView"))

        setContentView(CartLayoutRes.shoppingcart_main_activity)

        val backHandler = ShoppingCartBackHandler(this)
        addOnBackPressedCallback { backHandler.invoke(it) }

        progressBar = findViewById(IdResources.shoppingcart_progressbar)
        val toolbar: Toolbar = findViewById(IdResources.activity_main_toolbar)
        setSupportActionBar(toolbar)
        setActionBarTitle2(getString(StringRes2.actionbar_title_cart))
        toolbar.setNavigationIcon(
            createStateIconDrawable(
                this,
                IconResources.ico_chevron_left,
                null,
                null,
                0,
                ThemeColorManager.getInstance().getSubThemeColorRes(
                    ThemeColors.getSubThemeColor(),
                    ColorResources.default_sub_theme_color
                ),
                0
            )
        )
        toolbar.setNavigationOnClickListener(ShoppingCartBackClickListener(this))

        val brivaNorPreferences = BrivaNorPreferences(this)
        AnalyticsTracker.setFacebookUserData(
            this,
            brivaNorPreferences.getEmail().ifEmpty { null },
            brivaNorPreferences.getCellphone().ifEmpty { null },
            brivaNorPreferences.getCountryCode().ifEmpty { null }
        )

        val preview = ShoppingCartActivityArgs.fromBundle(intent.extras).previewType
        CartPreviewPrefs.getInstance(this).setCurrentPreviewType(preview)
        // The preview page is used only when prefs enable it and no previewType was passed: with
        // prefs enabled and previewType set, this is false and showContent goes straight to
        // onComplete.
        isPreviewEnabled = CartPreviewPrefs.getInstance(this).isPreviewPageEnable && (preview == null)

        if (AccountGate.hasLoginSession()) {
            // Runs only when a login session already exists.
            cartManager.onNetworkError(ConfigManager.getSiteId(), disposables, NetworkErrorDialogHandler(this))
        }

        // The first let stores the bundle extra and yields the string extra under the same key. If
        // that string is null, the second let is skipped and showContent runs.
        intent?.let { intent ->
            sendToCartExtras = intent.getBundleExtra("sendToCartCode")
            intent.getStringExtra("sendToCartCode")
        }?.let { sendToCartCode ->
            if (sendToCartCode.isNotEmpty()) {
                // A non-empty code shows progress and hands the code to sendToCartFail; an empty
                // code falls through to showContent.
                progressBar.visibility = View.VISIBLE
                cartManager.sendToCartFail(disposables, SendToCartFailHandler(this), sendToCartCode)
                // Returning here skips showContent.
                return
            }
        }
        showContent()
    }

    override fun onComplete() {
        if (!AccountGate.hasLoginSession()) {
            // not login, show login page
            pendingPreview = true
            // After login, onResume retries onComplete, but only when preview is enabled.
            AppRoutes.loginRoute().navigate(this, null)
            return
        }
        showProgress()
        // Checkout callbacks and settings load together; showDaldeNex waits until both flags
        // are set.
        bindCheckoutCallbacks(ShoppingCartV4Handler(this), ShoppingCartLoadErrorHandler(this))
        loadCheckoutSettings()
        // Cleared after loading starts so a later onResume does not start it again.
        pendingPreview = false
    }

    override fun showMessage(message: String?) {
        // Coming back from the check page makes showDaldeNex pop back to the existing
        // fragment instead of adding a new one.
        returnFromCheck = true
        // Reset so showDaldeNex waits for fresh pay types; loadCheckoutSettings resets the
        // shipping flag.
        isPayTypeLoaded = false
        bindCheckoutCallbacks(ShoppingCartV4Handler(this), ShoppingCartLoadErrorHandler(this))
        loadCheckoutSettings()
    }

    private fun showProgress() {
        progressBar.visibility = View.VISIBLE
        // will show content when checkout settings loaded
        isPayTypeLoaded = false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Results for request code 101 go to the current third-party payment; requireNonNull
            // throws NullPointerException if none is set.
            101 -> {
                val currentPayment: ThirdPartyPayment = Objects.requireNonNull<ThirdPartyPayment>(PaymentFactory.currentPayment)
                currentPayment.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on to each TaiwanPayReadyFragment that is currently added.
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is TaiwanPayReadyFragment) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onSuccess() {
        // Clears the stored preview type and pops the preview fragment's back stack entry.
        CartPreviewPrefs.getInstance(this).setCurrentPreviewType(null)
        FragmentNavigator().apply {
            action = FragmentNavigator.NavigationAction2.PopStack
            backStackName = "ShoppingCartPreviewFragment"
            tag = "ShoppingCartPreviewFragment"
        }.navigate(this)
    }

    override fun onFailure2() {
        val bundle = Bundle()
        // The cart fragment is popped to with the nospace flag set to true, while showDaldeNex
        // opens it with false.
        bundle.putBoolean("com.torlanix.shoppingcartv4.nospace", true)

        FragmentNavigator().apply {
            action = FragmentNavigator.NavigationAction2.PopStack
            backStackName = "ShoppingCartDaldeNexFragment"
            tag = "ShoppingCartDaldeNexFragment"
            arguments = bundle
        }.navigate(this)
    }

    private fun loadCheckoutSettings() {
        // load ship type and pay type finish then show contenet
        isShippingLoaded = false

        val dataCallback = ShoppingCartActivityHolder(this)
        // zip emits only when both requests have produced a value. A failed pay type channel
        // request is turned into a fallback value by onErrorReturn, so only a shipping settings
        // failure fails the whole zip.
        val diposable = Flowable.zip(
            TorlaNixApiClientV2.cdnService.getShopPayShippingTypeDisplaySettingList(
                ConfigManager.getSiteId(), ConfigManager.appVersion
            ).applyDefaultTransformer(),
            TorlaNixApiClientV2.webApiService.getPayTypeChannelList(ConfigManager.getSiteId()).applyDefaultTransformer()
                .onErrorReturn(PayTypeChannelErrorFallback()),
            CheckoutSettingsZipper()
        ).subscribeWith(ShoppingCartDataObserver(dataCallback))

        // Added so that onStop or refresh can cancel it.
        disposables.add(diposable)
    }

    override fun onResume() {
        super.onResume()
        val shoppingCartBackHandler = MemberLogoutHandler(this)
        // Runs on every resume, through the shared disposables.
        cartManager.logout(disposables, shoppingCartBackHandler)

        // Handles the return from the login page opened by onComplete; if the user is still not
        // logged in, the retry is dropped because pendingPreview is already cleared.
        if (isPreviewEnabled && pendingPreview) {
            pendingPreview = false
            if (AccountGate.hasLoginSession()) {
                onComplete()
            }
        }
    }

    fun showContent() {
        if (isPreviewEnabled) {
            FragmentNavigator().apply {
                fragment = ShoppingCartPreviewFragment()
                backStackName = "ShoppingCartPreviewFragment"
                tag = "ShoppingCartPreviewFragment"
                containerId = IdResources.shoppingcart_content_frame
            }.navigate(this)
        } else {
            onComplete()
        }
    }

    fun showDaldeNex() {
        // If either load is still missing, nothing happens and the progress bar stays visible.
        if (isPayTypeLoaded && isShippingLoaded) {
            progressBar.visibility = View.GONE

            if (returnFromCheck) {
                // Cleared before popping so the next call adds a new fragment.
                returnFromCheck = false
                FragmentNavigator().apply {
                    action = FragmentNavigator.NavigationAction2.PopStack
                    backStackName = "ShoppingCartDaldeNexFragment"
                }.navigate(this)
            } else {

                FragmentNavigator().apply {
                    fragment = ShoppingCartDaldeNexFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("com.torlanix.shoppingcartv4.nospace", false)
                        }
                    }
                    tag = "ShoppingCartDaldeNexFragment"
                    containerId = IdResources.shoppingcart_content_frame
                    // Only with preview enabled is the fragment added to a back stack entry, so
                    // back returns to the preview page; otherwise only fragment, tag and container
                    // are set.
                    if (isPreviewEnabled) {
                        backStackName = "ShoppingCartPreviewFragment"
                        action = FragmentNavigator.NavigationAction2.AddStack
                    }
                }.navigate(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the stored preview type so it does not carry over to the next time the screen
        // opens.
        CartPreviewPrefs.getInstance(this).setCurrentPreviewType(null)
    }
}
