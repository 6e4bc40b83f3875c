/*
 * Shows one activity detail page, whose id arrives in the launching intent, inside a WebView, and
 * acts as the SalePageView for add-to-cart flows that start from links in that page. onCreate only
 * configures the WebView and toolbar and reads the id. onResume fetches the activity detail on a
 * background dispatcher, then either loads its URL and title or reports the closed or failed
 * state. Links tapped in the page go through WebClient to a route handler, and the add-to-cart
 * callbacks then toggle progressBar2, open the SKU dialog or navigate. The options menu offers
 * reload and share, and share builds a short link while a loading dialog is shown.
 */
package com.torlanix.activity

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import analytics.AnalyticsTracker
import addshoppingcart.SalePageView
import api.ActivityDetailFetch
import app.dialogs.DialogHelper
import app.errorcode.ErrorCodeFormatter
import app.image.CrashLogger
import app.image.ToastHelper
import app.image.lazyFindViewInActivity
import app.location.AdultCensorSettings
import app.menu3.ActionMenuItems
import app.menu3.BaseMenuHandler
import app.product.sku.CartAction
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import app.rx.ErrorHandler
import app.routing.RouteMetaFactory
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors
import app.share.NavTarget
import app.share.PageType
import app.share.ShareContent
import app.share.ShareLinkBuilder
import app.startup3.DrawableResources
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.wallet.ui.StringResources
import app.startup3.WebViewConfigurer
import app.theme.TintUtils
import app.tracking.action.AddToCartProductContentAction
import app.tracking.action.ShopModule
import app.webview5.UrlUtils
import app.webview5.WebViewHandler
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.SelraRelWebArgs
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.data.model.activity.ActivityDetail
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.data.SpecChartData
import com.torlanix.product.sku.ProductSKUDialogFragment
import com.torlanix.utils.AppUtils
import com.torlanix.web.WebViewWithControlsFragment
import dynamiclink2.AnalyticsInfo
import dynamiclink2.DynamicLinkParameters
import dynamiclink2.ShortLinkCreator
import router.ShoppingCartNavigator
import sale.page.info.PromotionInfo
import web.urlhandler.MainActivityRouteHandler
import web.urlhandler.SmartLinkHandler
import api2.ApiReturnCode

/**
 * The loading dialog is a single instance held for the activity's lifetime, so each share action
 * shows and dismisses the same fragment.
 */
class ActivityDetailActivity(
    private val mLoadingDialogFragment: LoadingDialogFragment = LoadingDialogFragment()
) : NyBaseDrawerActivity(), SalePageView {

    /**
     * Stays null until a fetch returns a body. While it is null, onResume retries the fetch, and
     * the share actions fall back to null names and ids.
     */
    private var activityDetail: ActivityDetail? = null
    /**
     * Null when the intent has no extras. Bundle.getInt returns 0 when extras exist but the key is
     * absent, so that case fetches id 0.
     */
    private var activityId: Int? = null
    private val webView: WebView by lazyFindViewInActivity(IdResources.webview_wv)
    private val pageBlurView: ImageView by lazyFindViewInActivity(IdResources.activity_page_blur_iv)
    private val progressBar2: ProgressBar by lazyFindViewInActivity(IdResources.activity_detail_progressbar)

    /**
     * Routes every link tapped in the page to an app handler instead of letting the WebView
     * navigate.
     */
    private inner class WebClient : WebViewClient() {
        private val mForgetPwdState = WebViewWithControlsFragment.ForgetPwdState()

        // Returning true tells the WebView the app consumed the URL. The catch branch returns
        // false, so the WebView loads the URL itself when the handler throws.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            CrashLogger.crashLoggerLazy.value.logWebViewPage(
                url,
                getString(StringResources.crashlytics_handle_message_activity_detail)
            )
            var webViewHandler: WebViewHandler
            // Internal hosts go to the main-activity router, and any other URL goes to the
            // smart-link handler. That handler gets this activity as its add-to-cart source, so
            // its cart callbacks arrive at the SalePageView overrides below.
            webViewHandler = if (UrlUtils.isInternalHost(url)) {
                MainActivityRouteHandler()
            } else {
                SmartLinkHandler().apply {
                    addToCartSource = this@ActivityDetailActivity
                }
            }
            try {
                webViewHandler.handleUrl(
                    this@ActivityDetailActivity,
                    null,
                    view,
                    url
                )
                return true
            } catch (e: Exception) {
                e.message
                AppUtils.initConfig()
                return false
            }
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            if (ConfigManager.isDebug()) {
                handler.proceed()
            } else {
                handler.cancel()
            }
        }

        override fun onPageStarted(view: WebView, url: String, facIcon: Bitmap?) {}

        // mForgetPwdState lives as long as this WebClient, so once set, the flag stays true for
        // the rest of the page session.
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            CookieManager.getInstance().getCookie(url)
            // Remember that the forgot-password page was reached
            if (url.indexOf("https://mall.example/login/ForgetPwd?") >= 0) {
                mForgetPwdState.forgetPwdShown = true
            }
        }
    }

    /**
     * This and the other cart callbacks hide progressBar2 once a result is shown, pairing with
     * showProgress.
     */
    override fun showMessage(@StringRes message: Int) {
        val message1 = getString(message)
        ToastHelper.showToast(this, message1)
        progressBar2.visibility = View.GONE
    }

    /**
     * The SKU dialog is built only from salePage and order, with a fixed add-to-cart action.
     * shoppingCartMode, memberCollectionIds and specChartData are not forwarded.
     */
    override fun showAddToCartDialog(
        salePage: SalePageWrapper,
        shoppingCartMode: ShopModule,
        order: SalePageRegularOrder?,
        memberCollectionIds: List<String>,
        specChartData: SpecChartData?
    ) {
        val productSKUDialogFragment = ProductSKUDialogFragment.newInstance(
            salePage,
            order,
            AddToCartProductContentAction(),
            CartAction.AddToCart,
            null,
            null,
            emptyList()
        )
        productSKUDialogFragment.show(supportFragmentManager, "TagSKU")
        progressBar2.visibility = View.GONE
    }

    /**
     * All three arguments are string resource ids, resolved to text before logging. The count is
     * sent as a string resource, not as a number.
     */
    override fun trackAddToCart(action: Int, label: Int, number: Int) {
        AnalyticsTracker.logGaEvent3(
            getString(action), getString(label), getString(number)
        )
    }

    override fun openSelraRel(salePageId: String, salePageCode: String, mode: ShopModule) {
        // Shadows the ShopModule parameter with the route mode string. A selectable module opens
        // the web route in "checkout" mode, and any other module opens it in "addToCart" mode.
        val mode = if (mode.isSelectable) {
            "checkout"
        } else {
            "addToCart"
        }

        val routeMeta = RouteMetaFactory.selraRelWebRoute(
            SelraRelWebArgs(
                salePageId,
                salePageCode,
                mode,
                "",
                null
            )
        )
        // Adds the activity animation action to the route before navigating. The callback argument
        // is null, so no result comes back here.
        routeMeta.withInfo {
            addRouteAction(ActivityAnimBlock)
        }
        routeMeta.navigateWithCallback(this, null)
    }

    override fun onAddToCartResult(returnCode: ReturnCode) {
        progressBar2.visibility = View.GONE
    }

    override fun showProgress() {
        progressBar2.visibility = View.VISIBLE
    }

    /**
     * These restricted and login states are accepted but produce nothing on this screen.
     */
    override fun showLoginRequired() {}
    override fun showMemberRestrictedPromotions(promotionInfoList: List<PromotionInfo>) {}
    override fun showRestrictedAlert() {}
    override fun showErrorMessage(message: String) {
        DialogHelper.showMessageDialog(this, message, null)
    }

    /**
     * Refreshes member data before tracking. The add-to-cart event always reports quantity 1 and a
     * newly generated session id, whatever quantity was chosen in the SKU dialog.
     */
    override fun onAddCartSuccess(salePage: SalePageWrapper, mode: ShopModule) {
        AnalyticsTracker.getInstance().run {
            refreshMemberData()
            AnalyticsTracker.trackAddToCart(
                this@ActivityDetailActivity, salePage.price.toDouble(), salePage.salePageId, salePage.title, 1,
                AnalyticsTracker.generateSessionId()
            )
        }
    }

    /**
     * The action and title come from the mode. The quantity is logged as its decimal text, so 3
     * becomes "3".
     */
    override fun trackSalePageView(mode: ShopModule, shopCartQty: Int) {
        AnalyticsTracker.getInstance().run {
            AnalyticsTracker.logGaEvent3(
                mode.getActionLabel(this@ActivityDetailActivity),
                mode.getTitle(this@ActivityDetailActivity),
                shopCartQty.toString()
            )
        }
    }

    override fun showCartPage() {
        ShoppingCartNavigator(this).openShoppingCart()
    }

    /**
     * Only sets up views and reads the id here. Loading waits for onResume, so a resume after a
     * failed fetch tries again.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.webview_with_activity)
        val webSettings: WebSettings = webView.settings
        webSettings.setSupportZoom(true)
        webSettings.setBuiltInZoomControls(true)
        webSettings.setJavaScriptEnabled(true)
        webSettings.setDomStorageEnabled(true)
        webSettings.setLoadsImagesAutomatically(true)
        // Built-in zoom with hidden controls leaves pinch zoom as the only zoom gesture.
        webSettings.setDisplayZoomControls(false)
        // Mixed content is never allowed, so http resources do not load inside https activity pages.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        // Runs after the settings above and before the clients are attached, so anything it
        // changes on the WebView comes after these settings.
        WebViewConfigurer.configureWebView(webView)
        webView.webViewClient = WebClient()
        webView.webChromeClient = WebChromeClient()
        val toolBar: Toolbar = findViewById<Toolbar>(IdResources.activity_page_toolbar)
        setSupportActionBar(toolBar)
        setActionBarTitle2(getString(StringRes2.app_name))
        // The same sub-theme color resolves both tint arguments, falling back to the default
        // sub-theme color when the navi icon background color is unset.
        toolBar.navigationIcon = TintUtils.tintDrawable(
            resources.getDrawable(DrawableResources.btn_navi_cancel, theme),
            ThemeColorManager.getInstance()
                .getSubThemeColorRes(ThemeColors.getNaviIconBgColor(), ColorRes2.default_sub_theme_color),
            ThemeColorManager.getInstance()
                .getSubThemeColorRes(ThemeColors.getNaviIconBgColor(), ColorRes2.default_sub_theme_color)
        )
        // Routes the cancel icon through the back dispatcher, so any registered back callbacks run
        // before the activity closes.
        toolBar.setNavigationOnClickListener(View.OnClickListener({ v: View ->
            onBackPressedDispatcher.onBackPressed()
        }))
        val b = intent.extras
        activityId = b?.getInt("activityId")
    }

    /**
     * Shows the reload and share items. Returning true keeps the menu displayed.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        ActionMenuItems(
            this,
            menu,
            object : BaseMenuHandler() {
                override fun onReload() = webView.reload()

                // Logs the share tap twice, once as a GA event and once as a side-bar click, both
                // keyed by the loaded activity id.
                override fun onStart() {
                    AnalyticsTracker.logGaEvent3(
                        getString(StringRes2.ga_category_share_activity_detail),
                        getString(StringRes2.ga_action_share),
                        activityDetail?.activityDataDetail?.activityId
                    )

                    AnalyticsTracker.getInstance().trackSideBarItemClick(
                        getString(StringRes2.fa_share_button),
                        null,
                        null,
                        getString(StringRes2.fa_activity),
                        activityDetail?.activityDataDetail?.activityId,
                        null
                    )

                    val activityDataDetail = activityDetail?.activityDataDetail
                    val target = NavTarget.ArticleTarget().apply {
                        name = activityDataDetail?.activityName
                        id = activityDataDetail?.activityId
                    }

                    val fragmentManager: FragmentManager = supportFragmentManager
                    // The dialog is dismissed in the finally block below, so it closes after
                    // success and after any error in link creation or sharing.
                    mLoadingDialogFragment.show(fragmentManager, "")
                    lifecycleScope.launch {
                        try {
                            val shareDomain = ShareLinkBuilder().createLink(
                                PageType.ActivityDetail,
                                target.id
                            )
                            // The campaign content combines the activity label with the id. For id
                            // 42 it reads the label text followed by "[-42]", and before a load it
                            // ends in "[-null]".
                            val analyticsInfo = AnalyticsInfo(
                                getString(StringRes2.fa_utm_app_sharing),
                                getString(StringRes2.fa_utm_cpc),
                                "${getString(StringRes2.fa_activity)}[-${activityDetail?.activityDataDetail?.activityId}]",
                                null,
                                null
                            )
                            // Suspends until the short link exists. The share sheet opens only
                            // after that, with the activity name as subject and the link as body.
                            val dynamicLink = ShortLinkCreator.createShortLink(
                                DynamicLinkParameters(
                                    shareDomain,
                                    analyticsInfo,
                                    null
                                )
                            )
                            ShareContent.ShareContentBuilder().apply { subject = target.name; body = dynamicLink }
                                .build().share(this@ActivityDetailActivity)
                        } catch (ex: Throwable) {
                            ErrorHandler.handleError(ex)
                        } finally {
                            mLoadingDialogFragment.dismiss()
                        }
                    }
                }
            }
        ).setItemsVisible(reload = true, share = true)
        return true
    }

    /**
     * Tracks the screen on every resume, including the first, so the id is logged as "null" when
     * the intent carried none.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackScreen(getString(StringRes2.ga_activity_detail))
        AnalyticsTracker.getInstance().trackView(
            getString(StringRes2.fa_activity),
            activityId.toString(),
            activityId.toString()
        )
        // Rechecked on each resume, so a change to the adult filter made elsewhere swaps between
        // the blur image and the WebView when the user returns.
        if (AdultCensorSettings.instance.isFilterActive()) {
            pageBlurView.visibility = View.VISIBLE
            webView.visibility = View.GONE
        } else {
            pageBlurView.visibility = View.GONE
            webView.visibility = View.VISIBLE
        }
        // Fetches only once per activity instance. After any successful HTTP response with a body,
        // later resumes skip the request even if the return code was not API0001.
        if (activityDetail == null && activityId != null) {
            lifecycleScope.launch {
                try {
                    // Copied before leaving the main thread, so the IO block uses a fixed non-null
                    // id.
                    val id = activityId!!
                    val shopId = ConfigManager.getShopId()
                    val apiResponse = withContext(Dispatchers.IO) {
                        ActivityDetailFetch(activityId = id, shopId = shopId).fetch()
                    }
                    // HTTP success is checked before the API return code. API0001 loads the page,
                    // API0003 shows the closed dialog, and any other code leaves the screen
                    // unchanged.
                    if (apiResponse.isSuccessful) {
                        activityDetail = apiResponse.body()
                        if (activityDetail?.returnCode
                            == ApiReturnCode.API0001.toString()
                        ) {
                            activityDetail?.let { activityDetail ->
                                webView.loadUrl(activityDetail.activityDataDetail.activityUrl)
                                setActionBarTitle2(activityDetail.activityDataDetail.activityName)
                            }
                        } else if (activityDetail?.returnCode
                            == ApiReturnCode.API0003.toString()
                        ) {
                            // Pressing OK finishes the activity, which leaves the closed
                            // activity's screen.
                            val builder = AlertDialog.Builder(this@ActivityDetailActivity)
                            builder.setMessage(
                                getString(StringResources.activity_activity_is_closed)
                            )
                            builder
                                .setPositiveButton(
                                    getString(StringResources.ok)
                                ) { _, _ -> finish() }
                            val alertDialog = builder.create()
                            alertDialog.show()
                        }
                    } else {
                        // A failed HTTP response shows a formatted error code built from the API
                        // server host with the fixed parts "030" and "99". It also hides the
                        // progress bar and logs the response message with this class name.
                        val errorMessage = ErrorCodeFormatter.buildErrorCode(
                            ErrorCodeFormatter.ApiHost.ApiServer,
                            "030",
                            "99",
                            null
                        )
                        ToastHelper.showToast(this@ActivityDetailActivity, errorMessage)
                        progressBar2.visibility = View.GONE
                        CrashLogger.getInstance().logApiFailure(localClassName, apiResponse.message())
                    }
                } catch (ex: Throwable) {
                    // Network or parsing exceptions go to the shared handler. activityDetail stays
                    // null, so the next resume fetches again.
                    ErrorHandler.handleError(ex)
                }
            }
        }
    }
}
