/*
 * Runs the product (sale page) screen. It reads the page id, code and kind from the launch
 * arguments and asks ProductPageViewModel to fetch the sale page. Results come back through
 * LiveData observers registered in onCreate, which fill the public fields such as salePageWrapper,
 * bundleInfoList and recommendedIds. onResume reloads when no page or first-screen fragment is
 * held yet, then rebinds the bottom button and works out its mode from the sale status, bundle
 * states and the member's back-in-stock SKUs. The isProductPlus mode (opened from the shopping
 * cart) changes the bottom-button stub, the navigation click, tracking categories and web targets.
 * setupToolbar must run before onResume, onRefresh and onCreateOptionsMenu, because they use the
 * lateinit productToolbarHelper.
 */
package com.torlanix.product

import app.location.AccountGate
import app.location.ShoppingCartCountHelper
import analytics.AnalyticsTracker
import android.app.AlertDialog as SystemAlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import appcore.R
import shoppingcart.salepage.CartActions
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.base.router.args.ProductSpecChartWebActivityArgs
import com.torlanix.base.router.args.SelraRelWebArgs
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.base.views.dialog.QuestionDialogFragment
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepage.SalePageSmartTagData
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn
import com.torlanix.product.data.BundleInfoData
import com.torlanix.product.data.SpecChartData
import com.torlanix.product.data.SpecChartViewData
import com.torlanix.product.firstscreen.ProductFirstScreenFragment
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import com.torlanix.product.productplus.ProductPlusWebActivity
import com.torlanix.product.secondscreen.JaldaBexFragment
import com.torlanix.product.sku.ProductSKUDialogFragment
import com.torlanix.ui.ActivityEnterBottomAnim
import com.torlanix.ui.ProductBottomButton
import com.torlanix.utils.AppNavigator
import com.torlanix.utils.DontShowAgainClickListener
import com.torlanix.utils.RateAppClickListener
import com.torlanix.utils.ResetLaunchCountClickListener
import dynamiclink2.AnalyticsInfo
import dynamiclink2.DynamicLinkParameters
import dynamiclink2.ShortLinkCreator
import dynamiclink2.SocialMetaTag
import app.errorcode.ErrorCodeFormatter
import app.sdkinit.InsiderSdkManager
import kotlinx.coroutines.launch
import sale.page.info.RelatedBrandInfo
import sale.page.info.SalePageListingAdditionalInfo
import app.livedata2.ObservableValue
import app.tracking.action.ShopModule
import app.navigation2.ActivityNavigation
import app.navigation3.PageRoutes
import app.navigation3.IntentNavigator
import app.startup3.AppPreferences
import talvirel.AppVersionPrefs
import productcard4.ProductCardViewModel
import productcard4.ProductCardViewModelFactory
import productcard2.ProductCardConfig
import app.menu3.MenuCallbacks
import app.menu3.ProductShareMenu
import app.payment2.ProductSaleStatus
import ixrorix.IxroRixCardData
import app.routeargs.RouteArgsLazy
import app.routing.ProductSpecChartWebArgsBundler
import app.routing.RouteMetaFactory
import app.salepage.SalePageHotList
import app.share.PageType
import app.share.ShareContent
import app.share.NavTarget
import app.share.ShareLinkBuilder
import app.tracking.action.AddToCartBottomProductAction
import app.tracking.action.ShoppingCartBottomAddToCartAction
import app.product.sku.CartAction
import app.salepage3.DimenUtils
import app.salepage3.ElevationLevel
import app.salepage3.createStateIconDrawable
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors
import uibase.R as BaseR
import app.image.CrashLogger
import app.modules.ModuleRegistry
import com.torlanix.base.config.ConfigManager
import app.image.ImageLoader
import app.image.lazyFindViewInActivity
import java.util.LinkedHashSet

/**
 * Implements several callback interfaces; the overriding methods below (onQtyChanged, onClose,
 * onClose2, onUpdate, showSpecChart, showMessage, onRefresh) are the entry points other components
 * call into.
 */
class ProductPageActivity : NyBaseDrawerActivity(), ProductPageCallback, SpecChartListener,
    ProductUpdateListener, ShoppingCartAddShoppingCartBtn.OnCloseListener, ProductQtyListener {

    /**
     * Image URL used in two places: onResume loads it into the toolbar when it is non-empty, and
     * the share menu passes it into the link's social meta tag. It is kept across recreation
     * through saved state.
     */
    var shareUrl: String = ""
    /**
     * Starts as true. onResume tracks the page view only when it is false, and the value is
     * carried across recreation in saved state.
     */
    var isGaSent = true
    /**
     * Last elevation state that onRefresh applied, so the cross-fade runs only when the state
     * flips.
     */
    var isToolbarElevated = false

    /**
     * Raw kind code from the launch arguments; loadSalePageData maps it into salePageKind on every
     * load.
     */
    var salePageKindCode: String? = null
    var specChartData: SpecChartViewData? = null

    /**
     * Main sale-page data. It is null until a fetch result arrives, and while it is null the
     * bottom-button, tracking and sharing code returns early or falls back to defaults.
     */
    var salePageWrapper: SalePageWrapper? = null
    var regularOrder: SalePageRegularOrder? = null
    var promotionList: List<IxroRixCardData>? = null
    var secondaryPromotionList: List<IxroRixCardData>? = null
    var bundleInfoList: List<BundleInfoData>? = null
    /**
     * Passed to bindSalePage and to the SKU dialog, with an empty list substituted when it is
     * null.
     */
    var recommendedIds: List<String>? = null
    /**
     * When onResume binds the button before this is set, SalePageListingAdditionalInfo(false,
     * emptyList(), null) is used instead.
     */
    var bottomButtonState: SalePageListingAdditionalInfo? = null
    var smartTagData: SalePageSmartTagData? = null
    var bottomButtonList: List<RelatedBrandInfo> = emptyList()
    var searchKeyword: String? = null
    var htmlContent: String? = null
    /**
     * When true, onResume flags the first screen's SKU section and tells the bottom button the
     * page was shared; it survives recreation through saved state.
     */
    var isShareToFacebook = false
    /**
     * Comes from the isShoppingCart launch argument. It picks the bottom-button stub, the toolbar
     * back behaviour, the SKU tracking action, the web target in showMessage and the share
     * tracking category.
     */
    var isProductPlus = false
    lateinit var productToolbarHelper: ProductPageToolbarHelper
    /**
     * Kept so that showSkuDialog can dismiss the previous instance before it shows a new one.
     */
    var skuDialogFragment: ProductSKUDialogFragment? = null
    var firstScreenFragment: ProductFirstScreenFragment? = null
    var applicableActivities: ArrayList<ProductApplicableActivityDetailModel>? = null
    var salePageStatus: SalePageHotList? = null
    var secondScreenFragment: JaldaBexFragment? = null
    var salePageKind: SalePageKindDef? = null
    /**
     * Stays 0 until onCreate reads the launch arguments. Normal pages are fetched by this id, and
     * it also keys the browse record, tracking, back-in-stock calls and share links.
     */
    var salePageId: Int = 0
    var salePageCode: String? = null

    /**
     * A single instance shared by the calendar flow in onNotifyMeClick and by onCreateAfter; both
     * dismiss it in a finally block.
     */
    val loadingDialog = LoadingDialogFragment()
    private val productProgressBar = lazyFindViewInActivity<ProgressBar>(this, R.id.product_progressbar)
    internal val maskView = lazyFindViewInActivity<View>(this, R.id.product_maskview)
    internal val disableView = lazyFindViewInActivity<View>(this, R.id.product_disableview)
    private val toolbar = lazyFindViewInActivity<Toolbar>(this, R.id.product_toolbar)
    internal val dragLayout = lazyFindViewInActivity<ProducPageViewDragLayout>(
        this, R.id.product_view_drag_layout
    )
    private val bottomButton = lazyFindViewInActivity<ProductPageBottomButton>(
        this, R.id.product_product_page_bottom_button
    )

    /**
     * Kotlin lazy: the tracker and the shop id are each looked up once, on first use.
     */
    private val analyticsTrackerLazy = lazy { AnalyticsTracker.getInstance() }
    private val shopIdLazy = lazy { ConfigManager.getShopId() }

    @JvmField
    val isLoading = ObservableValue(false)

    /**
     * Built once by lazy, so the page view model and the product card view model created at the
     * end of onCreate get this same store. The apply block copies the suggest-price display
     * setting from ProductCardConfig into the store before the store is handed out.
     */
    private val productRepositoryLazy = lazy {
        RenvoTorStore(this).apply {
            isLoading = ProductCardConfig(this@ProductPageActivity).isSuggestPriceShowPrice
        }
    }

    /**
     * Passed into the view model factory, so the activity and the view model hold the same object.
     */
    val sharedStateHolder = ProductPageStabilityMarker()

    /**
     * The viewModels delegate creates the view model on first access through getProductViewModel.
     * The factory wires in the shared store, both recommendation repositories and
     * sharedStateHolder.
     */
    private val productViewModel = viewModels<ProductPageViewModel> {
        ProductPageViewModelFactory(
            productRepositoryLazy.value,
            ProductPageRecommendARepo(this),
            ProductPageRecommendBRepo(this),
            sharedStateHolder
        )
    }

    fun getAnalyticsTracker(): AnalyticsTracker = analyticsTrackerLazy.value

    fun getBottomButtonView(): ProductPageBottomButton = bottomButton.value

    fun getProgressBar(): ProgressBar = productProgressBar.value

    fun getToolbarView(): Toolbar = toolbar.value

    fun getProductViewModel(): ProductPageViewModel {
        return productViewModel.value
    }

    /**
     * Maps salePageKindCode to salePageKind first, then picks the fetch by kind. Hidden pages are
     * fetched by salePageCode, and nothing happens if that code is null. Normal pages are fetched
     * by the requested id as a string. Any other kind, including a missing or unknown code, goes
     * straight to the error dialog with a null code. The fetched data arrives later through the
     * view model observers, not as a return value.
     */
    fun loadSalePageData(requestedSalePageId: Int) {
        salePageKind = SalePageKindDef.from(salePageKindCode)
        when (salePageKind) {
            SalePageKindDef.Hidden -> {
                salePageCode?.let { code ->
                    val vm = getProductViewModel()
                    vm.fetchSalePages(shopIdLazy.value, code)
                }
            }
            SalePageKindDef.Normal -> {
                val vm = getProductViewModel()
                vm.fetchSalePages(shopIdLazy.value, requestedSalePageId.toString())
            }
            else -> handleErrorCode(null)
        }
    }

    /**
     * Shows the progress bar before reloading. The id supplied by the quantity callback is used
     * rather than salePageId.
     */
    override fun onQtyChanged(requestedSalePageId: Int) {
        getProgressBar().visibility = View.VISIBLE
        loadSalePageData(requestedSalePageId)
    }

    /**
     * The member-specific fetch runs only for a logged-in member on a page without SKU choices
     * whose status is SoldOut. The bottom button is then updated at once from the current status,
     * using whatever back-in-stock SKUs the view model holds at that moment.
     */
    fun refreshSoldOutStatus() {
        val wrapper = salePageWrapper
        if (wrapper != null) {
            if (AccountGate.hasLoginSession() && !wrapper.hasSKU()) {
                val status = ProductSaleStatus.valueOf(wrapper.statusDef)
                if (status == ProductSaleStatus.SoldOut) {
                    val userId = AppPreferences().getMemberCode()
                    val vm = getProductViewModel()
                    vm.fetchMemberSoldOut(userId, salePageId.toString())
                }
            }
            updateBottomButtonState(ProductSaleStatus.valueOf(wrapper.statusDef))
        }
    }

    /**
     * Turns a shop status exception code into a message. Code "01" or "02" gives the
     * not-exist-or-closed text, "05" gives the not-started text, and anything else gives null, so
     * showErrorDialog uses its generic message. A null errorCode is matched as an empty string.
     */
    fun handleErrorCode(errorCode: String?) {
        // The shop status exception code is the third group of the error code
        val matcher = ErrorCodeFormatter.ERROR_CODE_PATTERN.toPattern().matcher(errorCode ?: "")
        // When the pattern does not match, or group 3 is absent, the code becomes an empty string
        // and the when below yields null.
        val shopStatuExceptionCode = (if (matcher.matches()) matcher.group(3) else null) ?: ""
        var errorMsg = when (shopStatuExceptionCode) {
            "01", "02" -> getString(R.string.salepage_not_exist_or_closed)
            "05" -> getString(R.string.salepage_not_start)
            else -> null
        }

        showErrorDialog(errorCode, errorMsg)
    }

    /**
     * Returns early when there is no wrapper. The view source is the hidden or normal sale-page
     * label, or an empty string for any other kind.
     */
    fun trackSalePageView() {
        val wrapper = salePageWrapper ?: return

        val viewFrom = when (salePageKind) {
            SalePageKindDef.Hidden -> getString(BaseR.string.fa_hidden_sale_page)
            SalePageKindDef.Normal -> getString(BaseR.string.fa_sale_page)
            else -> ""
        }

        // One id is passed to both the Facebook view-content call and trackViewItem, so the two
        // events carry the same event id.
        val eventId = AnalyticsTracker.generateSessionId()

        getAnalyticsTracker().trackFacebookViewContent(
            this,
            eventId,
            wrapper.price.toDouble(),
            wrapper.shopCategoryId,
            wrapper.salePageId,
            wrapper.title,
            searchKeyword
        )

        // Records "<id>_<title>" as a crash key; for example, page 123 titled Mug gives "123_Mug".
        CrashLogger.getInstance().crashlytics().setCustomKey("salepage_id", "${wrapper.salePageId}_${wrapper.title}")

        // Uses an empty string when the page has no main images.
        val productImage = wrapper.mainImageList.firstOrNull()?.PicUrl ?: ""
        val status = ProductSaleStatus.valueOf(wrapper.statusDef)
        // Only SoldOut, IsClosed and UnListing count as unavailable; every other status, NoStart
        // included, is reported as available.
        val isAvailable = status != ProductSaleStatus.SoldOut &&
            status != ProductSaleStatus.IsClosed &&
            status != ProductSaleStatus.UnListing

        getAnalyticsTracker().trackViewItem(
            eventId,
            wrapper.title,
            wrapper.salePageId.toString(),
            wrapper.price.toDouble(),
            wrapper.shopCategoryText,
            wrapper.shopCategoryId,
            productImage,
            isAvailable,
            viewFrom
        )
    }

    /**
     * Builds the navigation icon as a two-layer drawable: the shared round background at index 0
     * and a chevron at index 1. In shopping-cart mode the chevron takes the sub-theme colour, is
     * inset on every side by icon_layer_inset, and the click goes through onBackPressed. Otherwise
     * the chevron takes the navigation-icon background colour, has no inset, and the click
     * finishes the activity. The inflated ImageView also goes back on click and is handed to the
     * helper as its custom view.
     */
    fun setupToolbar() {
        val customView = LayoutInflater.from(this).inflate(R.layout.product_customtoolbar, null) as ImageView
        customView.setOnClickListener {
            onBackPressed()
        }

        val navigationIcon: LayerDrawable
        val navigationClickListener: View.OnClickListener

        if (isProductPlus) {
            val backIconDrawable = createStateIconDrawable(
                this,
                BaseR.string.ico_chevron_left,
                null,
                null,
                0,
                ThemeColorManager.getInstance().getSubThemeColorRes(
                    ThemeColors.getSubThemeColor(),
                    BaseR.color.default_sub_theme_color
                ),
                0
            )

            navigationIcon = LayerDrawable(
                arrayOf(getDrawable(R.drawable.btn_product_plus_plus_navi_background), backIconDrawable)
            )

            val inset = DimenUtils.getDimenPixelSize(R.dimen.icon_layer_inset)
            // Layer 1 is the chevron, so only the icon shrinks inside the background.
            navigationIcon.setLayerInset(1, inset, inset, inset, inset)
            navigationClickListener = View.OnClickListener { onBackPressed() }
        } else {
            val navigationIconDrawable = createStateIconDrawable(
                context = this,
                iconUnchecked = BaseR.string.ico_chevron_left,
                textColor = ThemeColorManager.getInstance()
                    .getSubThemeColorRes(ThemeColors.getNaviIconBgColor(), BaseR.color.default_sub_theme_color)
            )
            navigationIcon = LayerDrawable(
                arrayOf(getDrawable(R.drawable.btn_product_plus_plus_navi_background), navigationIconDrawable)
            )
            navigationClickListener = View.OnClickListener { finish() }
        }

        // Assigns the lateinit helper that onResume, onRefresh and onCreateOptionsMenu use later,
        // so this method must have run before any of them.
        productToolbarHelper = ProductPageToolbarHelper(
            this,
            getToolbarView(),
            customView,
            navigationClickListener
        )

        getToolbarView().navigationIcon = navigationIcon
        productToolbarHelper.applyTheme()
    }

    /**
     * Appends "(<label>:<code>)" to the chosen message; with a null code, Kotlin string
     * concatenation writes the text "null". Reload runs loadSalePageData again with the current
     * salePageId, and Back finishes the activity.
     */
    fun showErrorDialog(errorCode: String?, errorMsg: String?) {
        var msgStr = errorMsg ?: resources.getString(R.string.salepage_error_message)
        msgStr += "(" + resources.getString(R.string.alert_error_code) + ":" + errorCode + ")"

        // trimIndent removes the common leading indent and any blank first and last lines from the
        // built text.
        val message = msgStr.trimIndent()
        AlertDialogFragment.Builder(this).apply {
            this.message = message
            setPositiveButton(BaseR.string.action_reload, DialogInterface.OnClickListener { _, _ ->
                loadSalePageData(salePageId)
            })
            setNegativeButton(BaseR.string.action_back, DialogInterface.OnClickListener { _, _ ->
                finish()
            })
        }.show()
    }

    /**
     * Tries the given action first. Any exception, including one thrown when a null argument
     * reaches !!, makes it retry once with INSERT. A failure on INSERT is only printed, so the
     * recursion is at most two calls deep. Example: EDIT throws, so INSERT is called; if INSERT
     * throws too, the stack trace is printed and nothing else happens.
     */
    fun addToCalendar(action: String, wrapper: SalePageWrapper?, sellingStartDateTime: String?, link: String?) {
        try {
            AppNavigator.addEventToCalendar(this, action, wrapper!!, sellingStartDateTime!!, link!!)
        } catch (e: Exception) {
            // Fall back to inserting a new event when the first action fails
            if (action == "android.intent.action.INSERT") {
                e.printStackTrace()
            } else {
                addToCalendar("android.intent.action.INSERT", wrapper, sellingStartDateTime, link)
            }
        }
    }

    /**
     * Opens a web page that shows content. Shopping-cart mode routes through the shopping-cart
     * product web view scheme, while the other mode starts ProductPlusWebActivity directly. Each
     * target reads the content under its own extra key, so each key has to match what the
     * receiving screen reads.
     */
    override fun showMessage(content: String) {
        if (isProductPlus) {
            val bundle = Bundle().apply {
                putString("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartWebArgumentProvider.content", content)
            }
            IntentNavigator.IntentNavigatorBuilder(PageRoutes.resources.getString(BaseR.string.scheme_shoppingcart_product_webview)).apply {
                extras = bundle
            }.build().navigate(this)
        } else {
            val bundle = Bundle().apply {
                putString("com.torlanix.product.productplus.webviewContent", content)
            }
            ActivityNavigation().apply {
                extras = bundle
                activityClass = ProductPlusWebActivity::class.java
            }.navigate(this)
        }
    }

    /**
     * Share-to-buy: shares the page's Facebook share link, then dismisses the loading dialog that
     * the share-to-buy dialog showed. Sharing errors are not reported.
     */
    suspend fun onCreateAfter() {
        try {
            // Uses the Facebook share page type and a plain link; the menu share below uses
            // SalePageShare wrapped in a dynamic short link.
            val link = ShareLinkBuilder().createLink(PageType.SalePageShareFb, salePageId.toString())
            val builder = ShareContent.ShareContentBuilder()
            builder.subject = salePageWrapper?.title
            builder.body = link
            builder.build().share(this)
        } catch (e: Throwable) {
            // sharing errors are not reported
        } finally {
            loadingDialog.dismiss()
        }
    }

    /**
     * Returns DontChange; this page sets toolbar elevation itself in onCreateOptionsMenu.
     */
    override fun getElevationLevel(): ElevationLevel {
        return ElevationLevel.DontChange
    }

    /**
     * The order of steps matters. The layout is set before any view lookup. Arguments are read
     * before setupToolbar, which depends on isProductPlus. Observers are registered after the
     * bottom-button stub is inflated and its listeners are attached.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.product_plus_plus)

        // Rating prompt. It is skipped for non-Google-Play builds and once the user has chosen not
        // to be asked again. Each creation of this screen adds one to launchCount, and the first
        // pass stamps dateFirstLaunch with the current time.
        val versionPrefs = AppVersionPrefs.getInstance(this)
        if (!versionPrefs.isNonGooglePlay) {
            val prefs = getSharedPreferences("com.torlanix.utils.appRater", 0)
            val doNotShow = prefs.getBoolean("dontShowAgain", false)
            if (!doNotShow) {
                val editor = prefs.edit()
                val launchCount = prefs.getLong("launchCount", 0L) + 1L
                editor.putLong("launchCount", launchCount)

                var dateFirstLaunch = prefs.getLong("dateFirstLaunch", 0L)
                if (dateFirstLaunch == 0L) {
                    dateFirstLaunch = System.currentTimeMillis()
                    editor.putLong("dateFirstLaunch", dateFirstLaunch)
                }

                // Example: on the 20th counted opening, launchCount is 20, so the prompt shows if
                // the clock has moved past the first-launch stamp. On later openings the count
                // keeps rising and the prompt shows each time, until a button listener changes the
                // stored values. All three listeners receive the same editor.
                if (launchCount >= 20L && System.currentTimeMillis() > dateFirstLaunch) {
                    val builder = SystemAlertDialog.Builder(this)
                    builder.setTitle(R.string.app_rate_dialog_title)
                    builder.setMessage(getString(R.string.app_rate_dialog_description, getString(BaseR.string.app_name)))
                    builder.setPositiveButton(
                        R.string.app_rate_dialog_rate,
                        RateAppClickListener(this, editor)
                    )
                    builder.setNeutralButton(
                        R.string.app_rate_dialog_later,
                        ResetLaunchCountClickListener(editor)
                    )
                    builder.setNegativeButton(
                        R.string.app_rate_dialog_no_thanks,
                        DontShowAgainClickListener(editor)
                    )

                    builder.show()
                }

                // Saves the incremented count and the first-launch date whether or not the prompt
                // was shown.
                editor.apply()
            }
        }

        // Delegated property: the args object is decoded from the intent extras through
        // RouteArgsLazy on first access.
        val extras: ProductPageActivityArgs by RouteArgsLazy(ProductPageActivityArgs::class) { intent.extras }

        this.isProductPlus = extras.isShoppingCart
        this.salePageId = extras.salePageId
        this.searchKeyword = extras.searchText
        this.salePageCode = extras.salePageCode
        this.salePageKindCode = extras.salePageKindDef

        setupToolbar()

        // After recreation, the fragment manager brings back the fragments saved in
        // onSaveInstanceState. They are fetched by the same keys so the activity fields point at
        // the live instances.
        val savedFragment = savedInstanceState?.let {
            supportFragmentManager.getFragment(it, "saved.state.key.first.fragment")
        }
        this.firstScreenFragment = savedFragment as? ProductFirstScreenFragment

        if (this.firstScreenFragment != null) {
            getProgressBar().visibility = View.GONE
            maskView.value.visibility = View.GONE
        }

        this.secondScreenFragment = savedInstanceState?.let {
            supportFragmentManager.getFragment(it, "saved.state.key.second.fragment")
        } as? JaldaBexFragment

        // Rebuilds the options menu on each page switch, so onCreateOptionsMenu sets the elevation
        // for the page now showing.
        dragLayout.value.setOnScreenSelectedListener { invalidateOptionsMenu() }

        findViewById<View>(R.id.product_root_view).run {
            setBackgroundColor(Color.WHITE)
        }

        this.getProgressBar().visibility = View.VISIBLE
        maskView.value.visibility = View.VISIBLE
        maskView.value.setOnClickListener(ProductPageClickListener())

        // Only one of the two stubs is inflated, so only one of bottomButton and
        // shoppingCartButton is assigned here. The safe calls below attach just the matching
        // listener, and updateBottomButtonState returns early when bottomButton is absent.
        val buttonView = getBottomButtonView()
        if (!isProductPlus) {
            buttonView.findViewById<ViewStub>(R.id.layout_product_bottom_button_stub_bottom_button).inflate()
            buttonView.bottomButton =
                buttonView.findViewById(R.id.layout_product_bottom_button_stub_bottom_button_bottomButton)
        } else {
            buttonView.findViewById<ViewStub>(R.id.layout_product_bottom_button_stub_add_shopping_cart_button).inflate()
            buttonView.shoppingCartButton =
                buttonView.findViewById(R.id.layout_product_bottom_button_stub_bottom_button_add_shoppingcart_button)
        }

        val bottomButtonView = getBottomButtonView()
        bottomButtonView.bottomButton?.setOnButtonClickListener(bottomButtonListener)
        bottomButtonView.shoppingCartButton?.setOnAddShoppingCartListener(shoppingCartListener)

        if (this.isProductPlus) {
            findViewById<FloatingToolbox>(R.id.product_floating_toolbox).visibility = View.GONE
        }

        // These observers are bound to this activity's lifecycle. They pass the view model's
        // secondary fetch results, fetch states, fetch events and back-in-stock SKUs to handler
        // objects that each receive this activity.
        getProductViewModel().secondaryFetchEvent.observe(this, ProductPageDataHandler(this))

        getProductViewModel().secondaryFetchState.observe(this, ProductPageEventLambda(this))

        getProductViewModel().fetchEvent.observe(this, ProductPageBundleErrorLambda(this))

        getProductViewModel().backInStockSkus.observe(this, Observer(ProductPageStatusLambda(this)))

        // The returned view model is discarded. The call creates the product card view model in
        // this activity's store with the shared repository, so later ViewModelProvider lookups on
        // this activity return that same instance.
        ViewModelProvider(this, ProductCardViewModelFactory(this, productRepositoryLazy.value))
            .get(ProductCardViewModel::class.java)
    }

    /**
     * Forwards results to the first-screen fragment when one exists.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        firstScreenFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs after onStart and before onResume. It restores the fields that onSaveInstanceState
     * wrote under the same keys, with shareUrl falling back to an empty string.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        this.salePageId = savedInstanceState.getInt("saved.state.key.salepage.id")
        this.salePageCode = savedInstanceState.getString("saved.state.key.salepage.code")
        this.isShareToFacebook = savedInstanceState.getBoolean("saved.state.key.share.to.facebook")
        this.isGaSent = savedInstanceState.getBoolean("saved.state.key.sent.ga")
        this.htmlContent = savedInstanceState.getString("saved.state.key.html.content")
        shareUrl = savedInstanceState.getString("saved.state.key.url") ?: ""
    }

    public override fun onResume() {
        super.onResume()

        // Reloads when either the page data or the first-screen fragment is missing, for example
        // on the first resume or after recreation.
        if (this.firstScreenFragment == null || this.salePageWrapper == null) {
            this.loadSalePageData(this.salePageId)
        }

        ShoppingCartCountHelper.updateShoppingCartCount(null)

        // For a share-to-buy page that has been shared, sets the SKU section's flag and redraws
        // only that row. The adapter items are compared by identity, and only the first match is
        // notified.
        val fragment = this.firstScreenFragment
        if (fragment != null && this.isShareToFacebook) {
            val skuSection = fragment.skuSection
            if (skuSection != null && fragment.shareToBuy) {
                skuSection.flag = true
                val items = fragment.adapter.delegateAdapter.items
                for (i in items.indices) {
                    if (items[i] === fragment.skuSection) {
                        fragment.adapter.notifyItemChanged(i)
                        break
                    }
                }
            }
        }

        getBottomButtonView().setIsShared(this.isShareToFacebook)

        if (this.salePageWrapper != null) {
            val wrapper = salePageWrapper

            // Rebinds the bottom button with the latest data on every resume; this activity is
            // passed as the last argument.
            getBottomButtonView().bindSalePage(
                wrapper,
                regularOrder,
                recommendedIds ?: emptyList(),
                bottomButtonState ?: SalePageListingAdditionalInfo(false, emptyList(), null),
                this
            )
        }

        refreshSoldOutStatus()

        if (shareUrl.isNotEmpty()) {
            productToolbarHelper.loadImage(ImageLoader.getInstance(this), shareUrl)
        }

        if (this.salePageWrapper != null && !this.isGaSent) {
            this.trackSalePageView()
        }
    }

    /**
     * Each key matches one read in onRestoreInstanceState or onCreate, so renaming either side
     * breaks restoration. Fragments are stored through the fragment manager so that onCreate gets
     * back the same instances.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        this.firstScreenFragment?.let { fragment ->
            supportFragmentManager.putFragment(
                outState,
                "saved.state.key.first.fragment",
                fragment
            )
        }

        this.secondScreenFragment?.let { fragment ->
            supportFragmentManager.putFragment(
                outState,
                "saved.state.key.second.fragment",
                fragment
            )
        }

        outState.putBoolean("saved.state.key.share.to.facebook", this.isShareToFacebook)
        outState.putInt("saved.state.key.salepage.id", this.salePageId)
        outState.putString("saved.state.key.salepage.code", this.salePageCode)
        outState.putBoolean("saved.state.key.sent.ga", this.isGaSent)
        outState.putString("saved.state.key.html.content", this.htmlContent)
        outState.putString("saved.state.key.url", this.shareUrl)
    }

    /**
     * Runs on every start, so coming back to a page moves it to the newest position again.
     */
    override fun onStart() {
        super.onStart()

        // Keep the 20 most recently browsed sale page ids, newest last
        val saleId = this@ProductPageActivity.salePageId
        val prefs = AppPreferences().preferences
        var key = prefs.getString("com.torlanix.browse.record", "") ?: ""
        val salePageIdString = saleId.toString()
        // The list is only rewritten when the id is not already the newest entry, so a page that
        // is already recorded moves to the end.
        if (key.split(",").lastOrNull() != salePageIdString) {
            // An empty stored value (or one whose last entry differs) either becomes just this id
            // or goes through the set rebuild below.
            key = if (key.isEmpty()) {
                "$saleId"
            } else {
                // Example: stored "3,7,9" with id 7 drops 7 and appends it again, giving "3,9,7".
                // With 20 ids stored and a new id 42, the first and oldest id is removed before 42
                // is added. LinkedHashSet keeps insertion order and also merges any duplicate ids.
                val keys = key.split(",".toRegex()).toTypedArray()
                val keySet = LinkedHashSet<String>()
                keySet.addAll(keys.toList())

                if (keySet.contains(salePageIdString)) {
                    keySet.remove(salePageIdString)
                } else if (keySet.size == 20) {
                    val iterator = keySet.iterator()
                    keySet.remove(iterator.next())
                }

                keySet.add(salePageIdString)

                // Joins the set with commas and leaves no trailing comma.
                val stringBuffer = StringBuffer()
                val iterator = keySet.iterator()
                while (iterator.hasNext()) {
                    stringBuffer.append(iterator.next())
                    if (iterator.hasNext()) {
                        stringBuffer.append(",")
                    }
                }
                stringBuffer.toString()
            }
            prefs.edit().putString("com.torlanix.browse.record", key).apply()
        }
    }

    override fun onStop() {
        // Removes the Insider in-app messages before the base onStop runs.
        InsiderSdkManager.removeInappMessages(this)
        super.onStop()
    }

    override fun onRefresh() {
        // Acts only when the first screen's threshold state differs from the last applied one;
        // with no fragment, the state counts as not elevated.
        val shouldElevateToolbar = firstScreenFragment?.isPagerScrolledPastThreshold() ?: false

        if (isToolbarElevated != shouldElevateToolbar) {
            isToolbarElevated = shouldElevateToolbar

            val imageView = productToolbarHelper.customView
            // Sets the custom image to alpha 225 out of 255 before the fade.
            imageView.imageAlpha = 225
            val menuView = productToolbarHelper.toolbar
            if (menuView != null) {
                val childAt = menuView.getChildAt(productToolbarHelper.titleViewIndex)
                // Cross-fade between the menu item and the product image
                if (shouldElevateToolbar) {
                    ProductPageToolbarHelper.crossFadeViews(childAt, imageView)
                } else {
                    ProductPageToolbarHelper.crossFadeViews(imageView, childAt)
                }
            }
        }
    }

    /**
     * Slides the second page back to the origin through the drag helper. It posts an invalidate on
     * the next animation frame so the slide is drawn, then selects page index 1.
     */
    override fun onClose2() {
        val dragHelper = dragLayout.value.dragHelper
        dragHelper.smoothSlideViewTo(dragLayout.value.secondPage, 0, 0)
        ViewCompat.postInvalidateOnAnimation(dragLayout.value)
        dragLayout.value.selectPage(1)
    }

    /**
     * The AppCompat dialog offers only OK, and OK finishes the activity.
     */
    override fun onClose() {
        AlertDialog.Builder(this)
            .setMessage(R.string.salepage_not_available)
            .setPositiveButton(R.string.ok) { _, _ -> finish() }
            .show()
    }

    /**
     * Each update reopens the SKU dialog with the current fields.
     */
    override fun onUpdate() {
        showSkuDialog()
    }

    /**
     * Dismisses any earlier dialog so that skuDialogFragment tracks only one. The tracking action
     * depends on shopping-cart mode, and the dialog always opens with AddToCart. The spec chart
     * id, title and version are all null when specChartData is null.
     */
    fun showSkuDialog() {
        skuDialogFragment?.dismiss()

        val skuActionHandler: ShopModule =
            if (isProductPlus) ShoppingCartBottomAddToCartAction() else AddToCartBottomProductAction()
        val chartViewData = specChartData
        val chartData = SpecChartData(chartViewData?.specChartId, chartViewData?.title, chartViewData?.specChartVersion)

        val tagSKUsFragment = ProductSKUDialogFragment.Factory.newInstance(
            salePageWrapper,
            regularOrder,
            skuActionHandler,
            CartAction.AddToCart,
            null,
            chartData,
            recommendedIds ?: emptyList()
        )
        skuDialogFragment = tagSKUsFragment

        val fm = this.supportFragmentManager
        tagSKUsFragment.show(fm, "TagSKU")
    }

    /**
     * Looks up the spec chart route by its path string and navigates with the chart HTML and title
     * bundled as extras.
     */
    override fun showSpecChart(specChartViewData: SpecChartViewData) {
        val args = ProductSpecChartWebActivityArgs(specChartViewData.htmlContent, specChartViewData.title)
        val meta = NyRouter.findRouteByPath("com.torlanix.base.router.args.ProductSpecChartWebActivity")
        meta.applyExtras(ProductSpecChartWebArgsBundler(args))
        meta.navigate(this, null)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Hidden pages get no share menu; returning true still lets the framework show the menu.
        if (salePageKind == SalePageKindDef.Hidden) {
            return true
        }

        productToolbarHelper.cardViewsHolder = ProductShareMenu(this, menu, productMenuClickedListener)

        val fragment = firstScreenFragment
        if (fragment != null) {
            val currentPageIndex = dragLayout.value.getCurrentPageIndex()
            // Sets LevelOne on the first page and LevelZero on the other, but only when there is a
            // first-screen fragment, HTML content is present and the screen is not in
            // shopping-cart mode; otherwise the elevation is left as it is.
            if (htmlContent != null && !isProductPlus) {
                if (currentPageIndex == 0) {
                    ElevationLevel.elevate(getToolbarView(), ElevationLevel.LevelOne)
                } else {
                    ElevationLevel.elevate(getToolbarView(), ElevationLevel.LevelZero)
                }
            }
        }

        return true
    }

    /**
     * A closed or unlisted status shows a dialog whose OK finishes the activity, and the button
     * state is still computed afterwards. Bundle states, the back-in-stock list and the sold-out
     * action type then refine which mode the button gets.
     */
    fun updateBottomButtonState(status: ProductSaleStatus) {
        var validStatus = status
        // product closed
        if (status == ProductSaleStatus.IsClosed || status == ProductSaleStatus.UnListing) {
            AlertDialogFragment.Builder(this@ProductPageActivity).apply {
                setMessage(R.string.salepage_not_available)
                setPositiveButton(R.string.ok, DialogInterface.OnClickListener { _, _ ->
                    finish()
                })
            }.show()
        }

        getBottomButtonView().setIsHiddenSalePage(salePageWrapper?.isHiddenSalePage ?: false)

        // Any suspended or closed bundle turns the status into UnableToBuy, whatever the page
        // status was. return@forEach ends only the current lambda call, so the remaining bundles
        // are still checked, with the same outcome. Example: an IsClosed page with a suspended
        // bundle ends up as UnableToBuy, so the button stays visible while the closed dialog is
        // also shown.
        if (bundleInfoList?.isNotEmpty() == true) {
            bundleInfoList?.forEach { bundle ->
                if (bundle.isSuspension || bundle.isClosed) {
                    validStatus = ProductSaleStatus.UnableToBuy
                    return@forEach
                }
            }
        }

        val soldOutActionType = salePageWrapper?.soldOutActionType
        var isBackInStockSend = false

        // Only pages without SKU choices check the member's back-in-stock list, comparing against
        // the first SKU id as a string; pages with SKU choices leave isBackInStockSend false.
        salePageWrapper?.let { wrapper ->
            if (!wrapper.hasSKU()) {
                val backInSkuList = getProductViewModel().backInStockSkus.value ?: emptyList()
                val spsId = salePageWrapper?.skuPropertySetList?.firstOrNull()?.SaleProductSKUId?.toString()
                isBackInStockSend = backInSkuList.contains(spsId)
            }
        }

        // Returns when the regular bottom button was not inflated, after the closed dialog has
        // already been shown.
        val productBottomButton = getBottomButtonView().bottomButton ?: return

        when {
            validStatus == ProductSaleStatus.IsClosed || validStatus == ProductSaleStatus.UnListing -> {
                productBottomButton.visibility = View.GONE
            }
            validStatus == ProductSaleStatus.NoStart -> {
                productBottomButton.setMode(ProductBottomButton.ProductButtonMode.Not_Start)
            }
            validStatus == ProductSaleStatus.SoldOut -> {

                when {
                    // The action type is matched without regard to case. A back-in-stock page
                    // offers cancel when the member's list already holds the SKU and subscribe
                    // otherwise, and any unmatched type falls to Sold_Out.
                    soldOutActionType.equals(SoldOutActionType.BACK_IN_STOCK_ALERT.value, ignoreCase = true) -> {
                        if (isBackInStockSend) {
                            productBottomButton.setMode(ProductBottomButton.ProductButtonMode.Cancel_Back_In_Stock_Alert)
                        } else {
                            productBottomButton.setMode(ProductBottomButton.ProductButtonMode.Back_In_Stock_Alert)
                        }
                    }
                    soldOutActionType.equals(SoldOutActionType.NO_RESTOCK.value, ignoreCase = true) -> {
                        productBottomButton.setMode(ProductBottomButton.ProductButtonMode.Sold_Out_No_Restock)
                    }
                    soldOutActionType.equals(SoldOutActionType.RESTOCK.value, ignoreCase = true) -> {
                        productBottomButton.setMode(ProductBottomButton.ProductButtonMode.Sold_Out_Restock)
                    }
                    else -> {
                        productBottomButton.setMode(ProductBottomButton.ProductButtonMode.Sold_Out)
                    }
                }
            }
            validStatus == ProductSaleStatus.UnableToBuy -> {
                productBottomButton.setMode(ProductBottomButton.ProductButtonMode.UnableToBuy)
            }
            validStatus == ProductSaleStatus.Normal -> {
                // The Share2Buy check reads the sale page bound to the button, not
                // salePageWrapper.
                if (productBottomButton.salePage?.isShareToBuy() == true) {
                    productBottomButton.setMode(ProductBottomButton.ProductButtonMode.Share2Buy)
                } else {
                    productBottomButton.setMode(ProductBottomButton.ProductButtonMode.Normal)
                }
            }
        }
    }

    /**
     * Attached to the regular bottom button in onCreate.
     */
    val bottomButtonListener = object : ProductBottomButton.OnButtonClickListener {
        override fun onShareClick() {
            val context = this@ProductPageActivity
            QuestionDialogFragment.Builder(context).apply {
                title = context.getString(R.string.share_to_buy_dialog_title)
                message = context.getString(R.string.share_to_buy_dialog_message)
                positiveText = context.getString(R.string.share_to_buy_dialog_share)
                // The positive action goes to ProductPageRetryClickListener with this activity;
                // cancel has no listener.
                positiveListener = ProductPageRetryClickListener(context)
                negativeText = context.getString(R.string.cancel)
                negativeListener = null
                show()
            }
        }

        // Takes one of three paths. SelraRel pages open the SelraRel web page with an addToCart
        // action that enters from the bottom. Pages with SKU choices open the SKU dialog. Other
        // pages request a back-in-stock alert for the first SKU, using an empty id when there is
        // none. The progress bar shown at the start is hidden again at the end of this same call.
        override fun onCartClick() {
            val context = this@ProductPageActivity
            context.getProgressBar().visibility = View.VISIBLE
            val wrapper = context.salePageWrapper
            if (wrapper != null) {
                if (wrapper.isSelraRel) {
                    val meta = RouteMetaFactory.createSelraRelWeb(
                        SelraRelWebArgs(
                            wrapper.salePageId.toString(),
                            wrapper.hiddenCode.toString(),
                            "addToCart",
                            "",
                            "salePage"
                        )
                    )
                    meta.applyExtras { addRouteAction(ActivityEnterBottomAnim) }
                    meta.navigate(context, null)
                } else if (wrapper.hasSKU()) {
                    context.showSkuDialog()
                } else {
                    val skuId = wrapper.skuPropertySetList?.firstOrNull()?.SaleProductSKUId?.toString() ?: ""
                    BackInStockHelper(context).requestBackInStock(
                        context.salePageId.toString(),
                        skuId,
                        ProductPageRefreshLambda(context)
                    )
                }
            }

            context.getProgressBar().visibility = View.GONE
        }

        override fun onDismissClick() {
            val context = this@ProductPageActivity
            // Clears the helper's product name and id, then deletes the alert for the first SKU
            // (an empty id when there is none); the refresh callback runs when the helper reports
            // it is finished.
            val helper = BackInStockHelper(context)
            helper.productName = null
            helper.productId = null

            helper.deleteBackInStock(
                context.salePageId.toString(),
                context.salePageWrapper?.skuPropertySetList?.firstOrNull()?.SaleProductSKUId?.toString() ?: "",
                BackInStockHelper.OnFinishListener(ProductPageRefreshLambda(context))
            )
        }

        // Records the page id once in the calendaredSalePageIds set. If a selling start time
        // exists, it then creates a share link and opens the calendar with EDIT, which
        // addToCalendar retries as INSERT on failure. Without a start time, only the id is
        // recorded.
        override fun onNotifyMeClick() {
            val wrapper = this@ProductPageActivity.salePageWrapper ?: return
            val prefs = AppPreferences().preferences

            // Copy the stored set: the instance returned by SharedPreferences must not be modified
            val salePageIds = HashSet(prefs.getStringSet("calendaredSalePageIds", HashSet()) ?: HashSet())
            if (!salePageIds.contains(wrapper.salePageId.toString())) {
                salePageIds.add(wrapper.salePageId.toString())
                prefs.edit().putStringSet("calendaredSalePageIds", salePageIds).apply()
            }

            if (wrapper.sellingStartDateTime != null) {
                // Passes the start time's timeLong value to addToCalendar as text.
                val dateTime = wrapper.sellingStartDateTime.timeLong.toString()
                val fragmentManager = supportFragmentManager
                // Shows the loading dialog while the link is created; the finally block dismisses
                // it on both success and failure.
                loadingDialog.show(fragmentManager, "")

                lifecycleScope.launch {
                    try {
                        val link = ShareLinkBuilder().createLink(PageType.SalePageShare, wrapper.salePageId.toString())
                        addToCalendar("android.intent.action.EDIT", wrapper, dateTime, link)
                    } catch (e: Throwable) {
                        // calendar errors are not reported
                    } finally {
                        loadingDialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Sets the global cart flow step to GetShoppingCart when the add-to-cart button reports a tap.
     */
    val shoppingCartListener = object : ShoppingCartAddShoppingCartBtn.OnAddShoppingCartListener {
        override fun onAddShoppingCart() {
            ModuleRegistry.cartComponent.cartDataManager.setStep(CartActions.CartStep.GetShoppingCart)
        }
    }

    /**
     * Share menu callback. It logs the share to GA and to the side-bar tracker, then builds a
     * dynamic short link in a coroutine tied to this activity's lifecycle and shares it with the
     * page title as the subject.
     */
    val productMenuClickedListener = object : MenuCallbacks {
        override fun onStart() {
            val context = this@ProductPageActivity
            context.getProgressBar().visibility = View.VISIBLE

            // The GA category depends on shopping-cart mode, and the label is always the page id.
            if (context.isProductPlus) {
                AnalyticsTracker.logGaEvent3(
                    context.resources.getString(BaseR.string.ga_category_share_shopppingcart_product_page),
                    context.resources.getString(BaseR.string.ga_action_share),
                    context.salePageId.toString()
                )
            } else {
                AnalyticsTracker.logGaEvent3(
                    context.resources.getString(BaseR.string.ga_category_share_product_page),
                    context.resources.getString(BaseR.string.ga_action_share),
                    context.salePageId.toString()
                )
            }

            val category = context.resources.getString(BaseR.string.fa_share_button)
            val page = context.resources.getString(BaseR.string.fa_sale_page)
            context.getAnalyticsTracker().trackSideBarItemClick(
                category, null, null, page, context.salePageId.toString(), null
            )

            val shopTarget = NavTarget.ProductTarget()
            val wrapper = context.salePageWrapper
            shopTarget.productName = wrapper?.title
            shopTarget.productId = context.salePageId.toString()

            context.lifecycleScope.launch {
                try {
                    val deepLink = ShareLinkBuilder().createLink(PageType.SalePageShare, shopTarget.productId)
                    // The campaign text is the sale-page label followed by "[-id]"; for example,
                    // label "X" and id 123 give "X[-123]".
                    val analytics = AnalyticsInfo(
                        context.resources.getString(BaseR.string.fa_utm_app_sharing),
                        context.resources.getString(BaseR.string.fa_utm_cpc),
                        context.resources.getString(BaseR.string.fa_sale_page) + "[-" + context.salePageId + "]",
                        null, null
                    )

                    val metaTag = SocialMetaTag(
                        null,
                        context.shareUrl,
                        context.salePageWrapper?.title
                    )

                    val params = DynamicLinkParameters(deepLink, analytics, metaTag)
                    val shareUrl = ShortLinkCreator.createShortLink(params)

                    val builder = ShareContent.ShareContentBuilder()
                    builder.subject = shopTarget.productName
                    builder.body = shareUrl
                    builder.build().share(context)
                } catch (e: Throwable) {
                    // sharing errors are not reported
                } finally {
                    // Hides the progress bar whether sharing succeeded or failed.
                    context.getProgressBar().visibility = View.GONE
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun removeEmptyStrings(strings: Array<String>): Array<String> {
            val list = ArrayList<String>()
            for (s in strings) {
                if (s.isNotEmpty()) {
                    list.add(s)
                }
            }
            return list.toTypedArray()
        }
    }
}
