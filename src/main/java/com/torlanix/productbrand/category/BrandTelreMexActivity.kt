/*
 * Hosts the brand sale page. Intent extras are read lazily into a route argument, and that
 * argument feeds the factory of the page view model. The page view model and the product card view
 * model are built over one shared in-memory card store. onCreate fills that store before it sets
 * the Compose content, which draws the page, a bottom navigation bar and the loading and gift
 * overlays; small function objects pass the page's callbacks back to this activity. onCreate then
 * starts the first load and observes navigation and restricted-product events, and each onResume
 * refreshes the product cards.
 */
package com.torlanix.productbrand.category

import app.wallet.ActivityHelperObserver
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import productbrand.category.ui.ProductBrandPageView
import productbrand.BrandSalePageObserver
import productbrand.BrandTelreMexViewModel
import productbrand.BrandSalePageViewModelFactory
import productbrand.ProductEventObserver
import productbrand.BrandSalePageInsetsListener as WindowInsetsListener
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.category.SalePageOrder
import com.torlanix.product.RestrictedProductDialogHelper
import databinding.BrandCategoryListActivityBinding
import app.text.FrameLayoutParamsProvider
import productbrand.list.ui.LoadingStatusView
import productbrand.list.ui.GiftImage
import productcard2.InMemoryProductCardStore
import productcard2.ProductCardConfig
import productcard4.ProductCardViewModel
import productcard4.ProductCardViewModelFactory
import app.routeargs.RouteArgsLazy
import app.theme.setNyThemeContentView
import app.tracking.action.SalePageCategoryAction

class BrandTelreMexActivity : NyBaseDrawerActivity(), FrameLayoutParamsProvider {
    /**
     * Returns the one layoutParams instance held by the activity rather than a new one, so every
     * caller shares the same object.
     */
    fun createLayoutParams(): FrameLayout.LayoutParams {
        return layoutParams
    }

    override val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

    /**
     * The argument is built from the Bundle given by IntentExtrasProvider, so reading it fails if
     * the activity has no intent or no extras.
     */
    private val brandSalePageArgHolder = RouteArgsLazy(BrandSalePageArg::class, IntentExtrasProvider(this))

    /**
     * The same store object goes to both view model factories and is filled in onCreate, so both
     * view models see one name, state flow and loaded flag.
     */
    private val pageState = InMemoryProductCardStore()

    /**
     * The factory runs only when viewModelStore has no instance yet, so after a configuration
     * change the existing view model is reused and the arguments are not read again. A sortMode
     * that findByOrderType does not map to a SalePageOrder reaches the factory as null through the
     * safe cast.
     */
    private val brandSalePageViewModelLazy = ViewModelLazy(
        viewModelClass = BrandTelreMexViewModel::class,
        storeProducer = {
            viewModelStore
        },
        factoryProducer = {
            BrandSalePageViewModelFactory(
                brandSalePageArgHolder.value.brandId,
                SalePageOrder.findByOrderType(brandSalePageArgHolder.value.sortMode) as? SalePageOrder,
                brandSalePageArgHolder.value.categoryId,
                pageState,
                ProductCardConfig(this)
            )
        },
        extrasProducer = {
            defaultViewModelCreationExtras
        }
    )

    val brandSalePageViewModel: BrandTelreMexViewModel by brandSalePageViewModelLazy

    // handle filter viewmodel
    val filterViewModelLazy = ViewModelLazy(
        viewModelClass = ProductCardViewModel::class,
        storeProducer = {
            viewModelStore
        },
        factoryProducer = {
            ProductCardViewModelFactory(
                context = this,
                dataSource = pageState
            )
        },
        extrasProducer = {
            defaultViewModelCreationExtras
        }
    )

    /**
     * Lazy, so activityHelperObserver, which is declared below, is already initialized when this
     * is first read; an eager read during construction would see it unset.
     */
    val contentLazy by lazy { activityHelperObserver.walletNavigator }
    private val activityHelperObserver = ActivityHelperObserver(this)

    /**
     * Uses error(), which throws IllegalStateException, and names the activity in the message. The
     * message tells a missing intent apart from an intent with null extras.
     */
    class IntentExtrasProvider(private val activity: Activity) : () -> Bundle {
        override fun invoke(): Bundle {
            return activity.intent?.let {
                it.extras ?: error("Activity $activity has null extras")
            } ?: error("Activity $activity has null intent")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        val viewBinding =
            BrandCategoryListActivityBinding.inflate(LayoutInflater.from(this))
        val view = viewBinding.root
        // A transparent status bar, together with the decor no longer fitting system windows, lets
        // content draw behind the system bars. The listener set on the root view then receives the
        // window insets.
        window.statusBarColor = resources.getColor(ColorRes2.transparent, resources.newTheme())
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(view, WindowInsetsListener(this))
        // Filled before the Compose content and initBrandPage can create the view models that read
        // this store.
        pageState.apply {
            name = getString(StringRes2.fa_brand_sale_page)
            stateFlow = SalePageCategoryAction()
            isLoaded = ProductCardConfig(this@BrandTelreMexActivity).isSuggestPriceShowPrice
        }
        viewBinding.composeContainer.setNyThemeContentView {
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // Drawn first inside the Box, so the bottom navigation AndroidView below is
                // layered over it and pinned to the bottom edge.
                ProductBrandPageView(
                    brandSalePageArgHolder.value.brandId,
                    viewModel = brandSalePageViewModel,
                    productCardViewModel = filterViewModelLazy.value,
                    handleClickMenuItem = HandleClickMenuItemFunction(this@BrandTelreMexActivity),
                    shareProductBrand = BrandSalePageLoadTrigger(this@BrandTelreMexActivity),
                    onTelreMexChange = RefreshFilterAction(this@BrandTelreMexActivity),
                )
                // The factory is called when the AndroidView first creates its view, not on every
                // recomposition.
                AndroidView(
                    modifier = Modifier.fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.BottomCenter),
                    factory = BottomNavigationViewFactory(this@BrandTelreMexActivity)
                )
            }
            // These overlays sit outside the Box, directly in the content block.
            LoadingStatusView(status = brandSalePageViewModel.loadState)
            GiftImage(state = brandSalePageViewModel.giftState)
        }

        setContentView(viewBinding.root)

        // The load starts before the observer is added. LiveData still delivers the latest value
        // once this activity is started, so an event set in between is not missed.
        brandSalePageViewModel.initBrandPage(true)
        brandSalePageViewModel.navigationEvent.observe(
            this, Observer(
                BrandSalePageObserver(
                    this
                )
            )
        )
        // A LiveData shared through the helper, observed with this lifecycle so the observer is
        // removed when the activity is destroyed.
        RestrictedProductDialogHelper.restrictedLiveData
            .observe(this, Observer(ProductEventObserver(this)))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, so cards are reloaded when
        // the user comes back to the page.
        filterViewModelLazy.value.refreshProductCards()
    }
}
