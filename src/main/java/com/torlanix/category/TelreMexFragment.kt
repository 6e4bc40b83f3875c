/*
 * Shows one category's product list as a two-column grid, with an optional layout-template header,
 * two kinds of recommendation blocks, sub-category chips, a promotion banner, and filter and sort
 * buttons. A TelreMexPresenter built in onCreate loads the data and calls back through the
 * TelreMexView methods here (showLayoutTemplates, showProducts, showRecommendProducts,
 * showRecommendWrapper and others), which edit the adapter's item list and notify it. The
 * lifecycle sets the order of calls: onCreate builds the presenter and view model, onCreateView
 * inflates and wires the views, onStart starts the presenter and registers on EventBus, onResume
 * starts the first load, and onStop undoes onStart. The screen-view analytics event is held back
 * through gaPending until the first layout result arrives.
 */
package com.torlanix.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.navigation.ActivityAction
import analytics.AnalyticsTracker
import app.startup3.AppContextHolder
import app.startup3.DrawableResources
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.login.StringIds
import app.navi.header.ExpandableNaviHeader
import app.navi.header.PanelLayoutListener
import app.navi.header.PanelTouchCloseListener
import app.navi.header.StateHolder
import productcard2.ProductCardConfig
import app.productcard3.ProductCardEntity
import app.order.CategoryProductCardClickListener
import app.order.CategoryTreeOpener
import app.order.FragmentRunnable
import app.order.ModeAndTabListener
import categorylist.OnChipCategoryClick
import app.order.OrderClickListener
import categorylist.PlaceholderVisibilityListener
import app.order.TelreMexRecommendProductAWrapper as RecommendProductAWrapper
import app.order.TelreMexRecommendProductBWrapper as RecommendProductBWrapper
import app.order.RecommendProductList
import app.order.SalePageResultListener
import app.order.FilterOrFavClickListener
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.router.args.TelreMexFragmentArgs
import com.torlanix.base.utils.SalePageProductFilterArgument
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.base.views.custom.NestedCoordinatorLayout
import com.torlanix.base.views.custom.ScrimView
import com.torlanix.base.views.custom.TouchDetectRelativeLayout
import com.torlanix.category.navbar.CategoryNavBarView
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.category.ui.SmartTagView
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.event.SalePageHeadClickEvent
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.product.RestrictedProductDialogHelper
import com.torlanix.ui.SalePagePromoteBanner
import com.torlanix.views.TorlanixEmptyView
import ui.grid.GridItemDecoration
import app.modules.DeepLinkResolver
import de.greenrobot.event.EventBus
import salepage.filter.FilterHost
import salepage.filter.TelreMexFilterInfo
import salepage.filter.SelectedTelreMexFilterOption
import app.location.PromotionLabels
import app.order2.ListMode
import app.menu.MenuItemFactory
import app.menu.MenuItemType
import app.navi.NyNaviInfoClassifier
import app.text.LoadMoreScrollListener as LoadMoreHelper
import app.productcard2.ProductCardGridViewOption
import app.category.CategoryDisplay
import app.category.salepage.DataItem
import app.category.salepage.EmptyItem
import app.category.salepage.LabelItem
import app.category.salepage.LayoutTemplateItem
import app.category.salepage.SalePageCategoryAdapter as ProductListAdapter
import app.category.salepage.SalePageCategoryAdapter.ListDisplayMode
import app.category.salepage.TextItem
import app.category.salepage.WrapperItem
import shop.promotion.ShopCategoryPromotion
import recommendation.RecommendationResult
import app.brivanor.card.RefreshListener
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import app.router.routes.ProductPageRoutes
import app.telremex.recommend.TelreMexPresenter
import app.telremex.recommend.TelreMexRecommendARepo
import app.telremex.recommend.TelreMexRecommendBRepo
import app.telremex.recommend.TelreMexRepo
import app.telremex.recommend.TelreMexView
import app.share.ShareContent
import app.category2.ChipListUpdater
import app.coupon.product.FunctionObserver as ChipSelectorObserver
import app.category2.ExpandCollapseController
import app.category2.ExpandableSubCategoryLayout
import app.category2.FunctionObserver
import app.category2.OnItemsChangedAction
import app.category2.SubCategoryCollapseView
import app.category2.SubCategoryItem
import app.text.LoadMoreScrollListener
import actionbar.TitleHelper
import app.salepage3.ElevationLevel
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors
import app.marketing.RecommendTracker
import app.image.ArrayFinder
import app.image.DataErrorToaster
import productcard4.ProductCardViewModel
import productcard4.ProductCardViewModelFactory

/**
 * Acts as the presenter's view, the load-more listener for the scroll helper, the refresh listener
 * and the filter host, so most of its overrides are callbacks driven from outside.
 */
class TelreMexFragment :
    PullToRefreshFragmentV3(),
    LoadMoreHelper.LoadMoreListener,
    TelreMexView,
    RefreshListener,
    FilterHost {
    /**
     * Assigned in onCreateView. Every view getter below calls findViewById on it each time it is
     * read, and nothing is cached, so reading one before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View
    private val tabBarLazy: LinearLayout get() = rootView.findViewById<LinearLayout>(IdResources.salepage_list_tabbar)
    private val recyclerViewLazy: RecyclerView get() = rootView.findViewById<RecyclerView>(IdResources.recyclerview)
    private val progressBarLazy: ProgressBar get() = rootView.findViewById<ProgressBar>(IdResources.progressbar)
    private val radioBannerLazy: RadioBannerV2 get() = rootView.findViewById<RadioBannerV2>(IdResources.salepage_list_radiogroup)
    private val emptyViewLazy: TorlanixEmptyView get() = rootView.findViewById<TorlanixEmptyView>(IdResources.telremex_empty_img)
    private val orderByButtonLazy: TextView get() = rootView.findViewById<TextView>(IdResources.salepage_list_orderby_button)
    /**
     * Created with the fragment, not with its view, so it outlives view recreation. onDestroyView
     * clears it so a new view starts empty.
     */
    internal val adapter = ProductListAdapter(this, this)
    private val promoteBannerLazy: SalePagePromoteBanner get() = rootView.findViewById<SalePagePromoteBanner>(IdResources.shop_brand_view)
    private val floatingToolboxLazy: FloatingToolbox get() = rootView.findViewById<FloatingToolbox>(IdResources.floating_toolbox)
    private val filterButtonLazy: TextView get() = rootView.findViewById<TextView>(IdResources.salepage_list_filter_button)
    /**
     * Filled by showTotalCount. The chip list and the expand/collapse controller observe it with
     * the fragment as lifecycle owner.
     */
    internal val subCategoryData = MutableLiveData<List<SubCategoryItem>>()
    /**
     * Calls back onLoadMore. It is reset whenever the list is rebuilt (showLayoutTemplates,
     * onDestroyView), so paging starts over with the new content.
     */
    private val scrollListener = LoadMoreHelper(this, null)
    /**
     * Comes from the fragment arguments and stays null when none was given. The span lookup treats
     * null the same as ListMode.s, and showErrorMessage applies a server-supplied mode only while
     * this is null.
     */
    internal var checkedMode: ListMode? = null
    private var category: SalePageOrder? = null
    /**
     * Taken from args.shopId and passed to the presenter. In a top-level fragment a nonzero value
     * also turns on the options menu in onActivityCreated.
     */
    private var menuType = 0
    internal lateinit var presenter: TelreMexPresenter
    internal lateinit var decoration: GridItemDecoration
    internal val navigator = SalePageResultListener(this)
    /**
     * Becomes true for a top-level fragment in onActivityCreated. It is then cleared, and the
     * screen view sent, by the first showLayoutTemplates. It survives instance-state save and
     * restore under a fixed key.
     */
    private var gaPending = false
    private val smartTagViewLazy: SmartTagView get() = rootView.findViewById<SmartTagView>(IdResources.salepage_smart_tag_view)
    private val navBarViewLazy: CategoryNavBarView get() = rootView.findViewById<CategoryNavBarView>(IdResources.salepage_nav_bar_view)
    internal var categoryName: String? = null

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Stays 0 until onCreate copies it from the arguments. It is passed to the presenter, the
     * template item, the banner and analytics.
     */
    internal var categoryId = 0
    internal var hasDecoration = false
    /**
     * Written by showOrderBy from the presenter's result.
     */
    internal var orderByEnabled = false
    private var viewModel: ProductCardViewModel? = null
    /**
     * Copied from args.fromMainTab. When true, the share menu item is skipped, the smart tags and
     * nav bar are hidden, and loadTelreMex receives false.
     */
    private var hideShare = false
    fun getSmartTagView(): SmartTagView {
        return smartTagViewLazy
    }

    fun getNavBarView(): CategoryNavBarView {
        return navBarViewLazy
    }

    override fun showSmartTags(tags: List<Android_smartTagDataQuery.Tag>) {
        getSmartTagView().showTags(tags, true)
    }

    /**
     * Rebuilds the list from scratch. It clears the adapter and the paging helper, stores the A
     * recommendation state, and puts the template item at position 0, replacing an existing header
     * instead of adding a second one. It then adds the products or, when nothing at all is listed,
     * shows the empty image.
     */
    override fun showLayoutTemplates(data: LayoutTemplateData?, productCards: ArrayList<ProductCardEntity>, resultA: RecommendProductAWrapper?) {
        adapter.clear()
        scrollListener.reset()
        adapter.store.listState = resultA
        val items = adapter.items
        if (data != null) {
            decoration.isFirstRowHeader = true
            hasDecoration = true
            val template = LayoutTemplateItem(data, categoryId)
            val type = adapter.getItemViewType(0)
            if (ListDisplayMode.fromId(type) == ListDisplayMode.HEADER) {
                items[0] = template
            } else {
                items.add(0, template)
            }
            // Only position 0 is notified here. Any products added below go through
            // adapter.setProducts.
            adapter.notifyItemChanged(0)
        }
        if (!productCards.isEmpty()) {
            showProducts(productCards)
        } else if (items.size == 0) {
            getRecyclerView().visibility = View.GONE
            getEmptyView().setEmptyImage(DrawableResources.no_item)
            getEmptyView().visibility = View.VISIBLE
        }
        // Example: a top-level fragment sets gaPending in onActivityCreated, so the first layout
        // result sends one screen view here and later results send none.
        if (gaPending) {
            gaPending = false
            AnalyticsTracker.instance
                .trackView(
                    getString(StringRes2.fa_sale_page_category),
                    categoryName,
                    categoryId.toString()
                )
        }
    }

    override fun showRecommendWrapper(wrapper: RecommendProductBWrapper) {
        // Product cards are refreshed only for a finished result, not for the loading placeholder.
        if (!wrapper.isLoading) {
            viewModel?.refreshProductCards()
        }
        val adapter = adapter
        val builder = adapter.store
        builder.pagingInfo = wrapper
        val data = wrapper.wrapper
        if (!wrapper.isLoading) {
            val list = builder.items
            val shouldBugFixed = list.firstOrNull { it is EmptyItem }
            if (shouldBugFixed != null) {
                list.remove(shouldBugFixed)
            }
            if (data.products.isNotEmpty()) {
                list.add(LabelItem(data.title))
                list.addAll(data.products.map({ DataItem(it) }))
                if (data.copyright.isNotEmpty()) {
                    list.add(TextItem(data.copyright))
                }
            }
        } else {
            val list = builder.items
            list.add(EmptyItem())
        }
        // A full rebind is used because items were both removed and added at different positions.
        adapter.notifyDataSetChanged()
        // Analytics fires whenever products are present, whether or not the wrapper is still
        // marked as loading.
        if (data.products.isNotEmpty()) {
            AnalyticsTracker.instance.trackRecommendProduct(data)
        }
    }

    override fun showPromotion(share: ShareContent) {
        share.share(activity)
    }

    override fun onRefresh2() {
        floatingToolboxLazy.visibility = View.GONE
    }

    override fun showPriceRange(payment: String, shipping: String, lower: Double?, upper: Double?, itemCategory: String) {
        AnalyticsTracker.instance.trackSearchFilter(payment, shipping, lower, upper, itemCategory, AnalyticsTracker.getCurrency(), null)
    }

    /**
     * A null default order leaves the sort button text as it was set in onCreateView.
     */
    override fun showOrderBy(defaultOrder: SalePageOrder?, enabled: Boolean) {
        orderByEnabled = enabled
        if (defaultOrder != null) {
            orderByButtonLazy.setText(defaultOrder.resourceId)
        }
    }

    override fun showFilter(option: ProductCardGridViewOption) {
        adapter.viewOption = option
    }

    /**
     * Both filter properties read the lateinit presenter, so they are only usable after onCreate.
     */
    override val filterInfo: TelreMexFilterInfo
        get() = presenter.filterInfo

    override fun onFilterOptionSelected(filter: SelectedTelreMexFilterOption) {
        presenter.filterOptionSelected(filter)
    }

    override val filterState: app.telremex.recommend.TelreMexPresenter
        get() = presenter

    fun getRecyclerView(): RecyclerView {
        return recyclerViewLazy
    }

    fun getEmptyView(): TorlanixEmptyView {
        return emptyViewLazy
    }

    fun getFilterButton(): TextView {
        return filterButtonLazy
    }

    /**
     * A top-level fragment flattens the action bar. When nested, the parent's elevation is left
     * alone.
     */
    override fun getActionBarLevel(): ElevationLevel {
        return if (parentFragment == null) ElevationLevel.LevelZero else ElevationLevel.DontChange
    }

    private lateinit var brandingHelper: ExpandableNaviHeader
    private lateinit var brandingFlag: StateHolder
    private var brandingVisible = false
    private var brandingShown = false
    /**
     * Recomputes the discount and free-gift badge flags on every call. The panel and checkbox
     * setup runs only on the first call after each view creation, because onDestroyView resets
     * brandingShown. The banner content is updated every time.
     */
    override fun showPromotions(promotions: List<ShopCategoryPromotion>) {
        brandingHelper.badgeVisible = promotions.any { PromotionLabels.isTotalPriceDiscount(it.conditionType, it.conditionDiscountType) || PromotionLabels.isTotalQtyDiscount(it.conditionType, it.conditionDiscountType) }
        brandingHelper.freeGiftVisible = promotions.any { PromotionLabels.isTotalPriceFreeGift(it.conditionType, it.conditionDiscountType) }
        if (!brandingShown) {
            brandingShown = true
            // If there are no promotions or no header checkbox, the else branch below runs
            // instead. brandingShown is still set, so that branch's outcome holds for the lifetime
            // of the view.
            if (promotions.isNotEmpty() && brandingHelper.checkBox != null) {
                // brandingFlag is created in onCreate and is not reset with the view. The first
                // view shows the panel and handle open. A recreated view keeps the panel invisible
                // but laid out, through PanelLayoutListener, and hides the handle.
                if (!brandingFlag.enabled) {
                    brandingHelper.panel.visibility = View.VISIBLE
                    brandingHelper.handle.visibility = View.VISIBLE
                    brandingFlag.enabled = true
                } else {
                    brandingHelper.panel.visibility = View.INVISIBLE
                    brandingHelper.panel.addOnLayoutChangeListener(PanelLayoutListener(brandingHelper))
                    brandingHelper.handle.visibility = View.GONE
                }
                if (brandingHelper.checkBox != null) {
                    // The checkbox is checked exactly when the panel is not visible. That means
                    // unchecked after the first branch above (panel VISIBLE) and checked after the
                    // second (panel INVISIBLE).
                    if (brandingHelper.panel == null || brandingHelper.panel.visibility != View.VISIBLE) {
                        brandingHelper.checkBox.isChecked = true
                    } else {
                        brandingHelper.checkBox.isChecked = false
                    }
                }
                brandingHelper.checkBox.visibility = View.VISIBLE
                brandingHelper.setBadgeVisibility(View.VISIBLE)
                // Remembered so setupActionBar can apply the same checkbox and badge visibility
                // when it rebuilds the header view.
                brandingVisible = true
            } else if (brandingHelper.checkBox != null) {
                brandingHelper.checkBox.visibility = View.GONE
                brandingHelper.setBadgeVisibility(View.GONE)
                brandingVisible = false
            }
        }
        val id = categoryId
        promoteBannerLazy.setContent(promotions, id)
    }

    override fun showLoading() {
        progressBarLazy.visibility = View.VISIBLE
    }

    /**
     * Also ends the pull-to-refresh animation, so a refresh started by swiping stops its spinner
     * here too.
     */
    override fun hideLoading() {
        progressBarLazy.visibility = View.GONE
        stopRefreshing()
    }

    /**
     * Refreshes the card state, then hands the products to the adapter. When the persisted-query
     * config is on, the view model may reorder them by the presenter's category, or by
     * SalePageOrder.c when that is null. A null result keeps the original order.
     */
    override fun showProducts(data: ArrayList<ProductCardEntity>) {
        viewModel?.refreshProductCards()
        var inputProducts: List<ProductCardEntity> = data
        if (ConfigManager.isGraphQLPersistedQueryEnabled()) {
            viewModel?.sortProducts(data, presenter.category ?: SalePageOrder.c)?.let {
                inputProducts = it
            }
        }
        adapter.setProducts(inputProducts)
    }

    /**
     * Updates the WrapperItem placeholders already in the list rather than adding new ones. An
     * empty result removes them, and otherwise each one is marked not loading and given the new
     * data.
     */
    override fun showRecommendProducts(wrapper: RecommendProductAWrapper) {
        viewModel?.refreshProductCards()
        val adapter = adapter
        val builder = adapter.store
        builder.listState = wrapper
        val iterator = builder.items.iterator()
        // An explicit iterator is used so items can be removed during the loop without a
        // ConcurrentModificationException.
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item is WrapperItem) {
                if (wrapper.wrapper.products.isEmpty()) {
                    iterator.remove()
                } else {
                    item.wrapper.isLoading = false
                    item.wrapper.wrapper = wrapper.wrapper
                }
            }
        }
        adapter.notifyDataSetChanged()
        if (wrapper.wrapper.products.isNotEmpty()) {
            AnalyticsTracker.instance.trackRecommendProduct(wrapper.wrapper)
        }
    }

    /**
     * An empty path list leaves the nav bar in its current state, which is hidden when hideShare
     * is set.
     */
    override fun showCategoryHeader(categoryId: Int, entity: List<CategoryDisplay>) {
        if (entity.isNotEmpty()) {
            getNavBarView().setNavPath(categoryId, entity)
            getNavBarView().visibility = View.VISIBLE
            getNavBarView().setOnShowCategoryTreeListener(CategoryTreeOpener(this))
        }
    }

  fun getPresenter(): TelreMexPresenter {
        return presenter
    }

    /**
     * Skips the event while gaPending is set, because showLayoutTemplates sends it then, and skips
     * it while the category name is unknown. It is called from onResume and showErrorMessage.
     */
    fun sendGaScreen() {
        if (!gaPending && categoryName != null) {
            AnalyticsTracker.instance
                .trackView(
                    getString(StringRes2.fa_sale_page_category),
                    categoryName,
                    categoryId.toString()
                )
        }
    }

    /**
     * Builds a new header view through brandingHelper each time and re-applies the checkbox and
     * badge visibility saved in brandingVisible. The title uses the sub-theme color with
     * default_sub_theme_color as fallback, and a generic category title when title is null. The
     * view is installed only while the fragment is added.
     */
    fun setupActionBar(title: String?) {
        val layout = brandingHelper.createHeaderView(requireContext(), LayoutIds.actionbar_text_toggle, IdResources.actionbar_toggle_btn)
        if (brandingVisible) {
            brandingHelper.checkBox.visibility = View.VISIBLE
            brandingHelper.setBadgeVisibility(View.VISIBLE)
        } else {
            brandingHelper.checkBox.visibility = View.GONE
            brandingHelper.setBadgeVisibility(View.GONE)
        }
        val textView = layout.findViewById<TextView>(IdResources.actionbar_shop_text)
        val subThemeColor = ThemeColors.getSubThemeColor()
        val colorRes = ColorRes2.default_sub_theme_color
        textView.setTextColor(ThemeColorManager.getInstance().getSubThemeColorRes(subThemeColor, colorRes))
        textView.text = title ?: requireContext().getString(StringIds.salepage_category)
        textView.contentDescription = AppContextHolder.context.getString(StringRes2.content_des_sale_page_title)
        if (isAdded) {
            titleHelper.setCustomTitleView(layout, activity)
        }
    }

    /**
     * Despite their names, isLoadingMore is true when no load is running, and isReachEndOfList is
     * true while more items remain. Example: 40 keys loaded with totalCount 57 requests the next
     * page with currentListSize 40. At 57 keys nothing happens.
     */
    override fun onLoadMore() {
        val presenter = presenter
        val size = presenter.mProductCardDataSource.getKeys().size
        // Runs before the isLoadingMore flag is read, so any change it makes to that flag is taken
        // into account.
        presenter.prepareLoadMore()
        val isLoadingMore = !presenter.isLoadingMore
        val isReachEndOfList = size < presenter.totalCount
        if (isLoadingMore && isReachEndOfList) {
            // Set before the request so that further scroll callbacks do not start a second load
            // in parallel.
            presenter.isLoadingMore = true
            presenter.scope?.let {
                presenter.loadMoreTelreMex(isRefresh = false, lastPage = null, currentListSize = size)
            }
        }
    }

    /**
     * Only a top-level fragment (no parent) sets up its own action bar title, marks the screen
     * view as pending and raises the tab bar. A nested one leaves these to its host.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (parentFragment == null) {
            if (menuType != 0) {
                setHasOptionsMenu(true)
            }
            setupActionBar(null)
            gaPending = true
        }
        if (parentFragment == null) {
            ElevationLevel.elevate(
                tabBarLazy,
                ElevationLevel.LevelOne
            )
        }
    }

    /**
     * Reads the arguments, then creates the helpers, the view model and the presenter. One
     * RecommendProductList instance is shared by the view model factory and the presenter, so
     * names and flags set on it here are visible to both. The view model exists only when a
     * context is present.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = TelreMexFragmentArgs.fromBundle(requireArguments())
        categoryId = args.categoryId
        menuType = args.shopId
        checkedMode = args.listMode
        // An unknown order type gives null. The presenter then receives no category, and the sort
        // button keeps its layout text.
        category = SalePageOrder.findByOrderType(args.orderBy) as SalePageOrder?
        hideShare = args.fromMainTab
        // Arguments without filters keep the default built by the property initializer, which has
        // already run at construction time.
        filterArgument = args.filterArguments ?: filterArgument
        brandingFlag = StateHolder()
        brandingFlag.enabled = false
        brandingHelper = ExpandableNaviHeader()
        decoration = GridItemDecoration()
        val recommendProductList = RecommendProductList()
        context?.let {
            val productCardViewModelFactory = ProductCardViewModelFactory(it, recommendProductList)
            this.viewModel = ViewModelProvider(this, productCardViewModelFactory).get(ProductCardViewModel::class.java)
            recommendProductList.name = it.getString(StringRes2.fa_sale_page_category)
            recommendProductList.hasMore = ProductCardConfig(requireContext()).isSuggestPriceShowPrice
        }
        presenter = TelreMexPresenter(
            this,
            menuType,
            categoryId,
            category,
            TelreMexRepo(
                ProductCardConfig(requireContext()),
                TelreMexRecommendARepo(requireContext(), categoryId.toString()),
                TelreMexRecommendBRepo(requireContext(), categoryId.toString())
            ),
            recommendProductList
        )
        setHasOptionsMenu(true)
    }

    /**
     * Passed to presenter.setPriceRange just before the first load in onResume.
     */
    private var filterArgument = SalePageProductFilterArgument()
    /**
     * Adds the share item unless the fragment was opened from the main tab. The provider's
     * listener is a FragmentRunnable built with DEFAULT_VALUE.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (!hideShare) {
            val activity = requireActivity()
            val owner = FragmentRunnable(this, DEFAULT_VALUE)
            val item = MenuItemFactory.create(activity, menu, MenuItemType.Share)
            val shareProvider = item.actionProvider as ShareActionProvider
            shareProvider.listener = owner
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // rootView must be assigned first, because every view getter used below reads it.
        rootView = inflater.inflate(LayoutIds.salepage_list_main, container, false)
        emptyViewLazy.apply {
            setMarginTopWithGravityTop(70)
            button.visibility = View.GONE
        }
        radioBannerLazy.setRadioBannerOnClickListener(ModeAndTabListener(this))
        // Two columns. The span lookup below decides whether an item takes one column or the whole
        // row.
        val layoutManager = GridLayoutManager(activity, 2)
        getRecyclerView().layoutManager = layoutManager
        // Headers and recommendation blocks span the full row; product cards use one column only in the small list mode
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Example: RECOMMEND_B returns 1 in any mode. HEADER and the other recommendation
            // types return 2. A product card returns 1 when checkedMode is null or ListMode.s, and
            // 2 otherwise.
            override fun getSpanSize(position: Int): Int {
                val viewType = adapter.getItemViewType(position)
                return if (viewType != ListDisplayMode.HEADER.id &&
                    viewType != ListDisplayMode.RECOMMEND_A.id &&
                    viewType != ListDisplayMode.RECOMMEND_B_HEADER.id &&
                    viewType != ListDisplayMode.RECOMMEND_B_FOOTER.id &&
                    viewType != ListDisplayMode.RECOMMEND_B_LOADING.id &&
                    !(
                        viewType != ListDisplayMode.RECOMMEND_B.id &&
                            (if (checkedMode == null) ListMode.s else checkedMode) !== ListMode.s
                        )
                ) 1 else 2
            }
        }
        val clickHandler = CategoryProductCardClickListener(this)
        adapter.itemClickListener = clickHandler
        // Every recommendation click is tracked. Navigation to the product page happens only when
        // hasMore is true. Both branches return Unit, as the callback type requires.
        adapter.recommendClickCallback = { productCard, tracking, hasMore ->
            RecommendTracker.trackRecommendation(productCard, tracking)
            if (hasMore) {
                val route = ProductPageRoutes.productPageRouteById(productCard.salePageId, false)
                route.navigate(activity, null)
                Unit
            } else {
                Unit
            }
        }
        getRecyclerView().adapter = adapter
        // The scroll helper is wrapped so that scrolling near the end reaches onLoadMore.
        getRecyclerView().addOnScrollListener(LoadMoreScrollListener(null, scrollListener))
        refreshLayout = rootView.findViewById<SwipeRefreshLayout>(IdResources.ptr_layout)
        initRefreshLayout()
        // These view references are cleared again in onDestroyView so that brandingHelper does not
        // hold views from a destroyed layout.
        brandingHelper.sheet = rootView.findViewById(IdResources.shop_brand_bottom)
        brandingHelper.panel = promoteBannerLazy
        brandingHelper.handle = rootView.findViewById<TouchDetectRelativeLayout>(IdResources.touch_detect_container)
        brandingHelper.handle.setOnTouchListener(PanelTouchCloseListener(brandingHelper))
        // Stays hidden until showEmptyState reports that products exist.
        getFilterButton().visibility = View.GONE
        getFilterButton().setOnClickListener(FilterOrFavClickListener(this, 0))
        orderByButtonLazy.setOnClickListener(OrderClickListener(this))
        if (category != null) {
            orderByButtonLazy.setText(category!!.resourceId)
        }
        getSmartTagView().apply {
            tagText = requireContext().getString(StringRes2.fa_sale_page_category)
            lookingText = categoryId.toString()
        }
        // When opened from the main tab, the smart tags and the category nav bar are not shown.
        if (hideShare) {
            getSmartTagView().visibility = View.GONE
            getNavBarView().visibility = View.GONE
        } else {
            getSmartTagView().visibility = View.VISIBLE
        }
        // Observed against the view lifecycle, so product cards are refreshed whenever the restricted
        // product state changes while this view exists.
        RestrictedProductDialogHelper.restrictedLiveData.observe(
            viewLifecycleOwner
        ) {
            viewModel?.refreshProductCards()
        }
        return rootView
    }

    /**
     * Drops brandingHelper's view references and resets brandingShown, so the next view redoes the
     * panel setup. It also empties the adapter and paging state because both outlive the view.
     * brandingFlag is kept.
     */
    override fun onDestroyView() {
        brandingHelper.apply {
            panel = null
            handle = null
            sheet = null
            checkBox = null
            headerView = null
            badgeView = null
            freeGiftBadgeView = null
        }
        brandingShown = false
        adapter.clear()
        scrollListener.reset()
        super.onDestroyView()
    }

    /**
     * The greenrobot EventBus calls this on the main thread because of its onEventMainThread name.
     * It is registered only between onStart and onStop. Nothing happens when no resolver is set.
     */
    fun onEventMainThread(event: SalePageHeadClickEvent) {
        val resolver = DeepLinkResolver.resolver
        val layoutInfoAction: ActivityAction? =
            if (resolver != null) {
                (resolver as NyNaviInfoClassifier).resolveLayoutRoute(event.getLayoutTemplateData(), ConfigManager.getShopId())
            } else {
                null
            }
        layoutInfoAction?.navigate(activity)
    }

    /**
     * Clears pending subscriptions and resets the repository's paging, refreshing and
     * recommendation state before asking the presenter to reload, so old results cannot mix with
     * the refreshed list.
     */
    override fun onRefresh() {
        disposables.clear()
        presenter.mRepo.isPagingEnd = false
        presenter.mRepo.isRefreshing = false
        presenter.mRepo.state = RecommendationResult()
        presenter.refresh()
    }

    /**
     * Loads only until the presenter reports data loaded, so returning to the screen does not
     * reload. The price range is applied before the load so the first request includes the filter
     * arguments.
     */
    override fun onResume() {
        super.onResume()
        sendGaScreen()
        if (!presenter.isDataLoaded) {
            presenter.setPriceRange(filterArgument)
            presenter.loadTelreMex(!hideShare)
        }
    }

    /**
     * Keeps a pending screen view across recreation. onViewStateRestored reads it back under the
     * same key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("com.torlanix.salepagelistfragment.ga", gaPending)
    }

    /**
     * Paired with onStop: the presenter is started and stopped, and the EventBus registration is
     * added and removed, in matching calls.
     */
    override fun onStart() {
        super.onStart()
        presenter.start()
        checkedMode?.let {
            radioBannerLazy.setCheckedMode(it)
        }
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            gaPending = it.getBoolean("com.torlanix.salepagelistfragment.ga")
        }
    }

    /**
     * Despite its name, this only shows a data-error message for the given code.
     */
    override fun showTitle(errorCode: String) {
        DataErrorToaster.showDataError(context, errorCode)
    }

    /**
     * Publishes the sub-category items and builds the chip area. Exactly 2 uses
     * SubCategoryCollapseView, while any other count (0, 1, 5) uses ExpandableSubCategoryLayout.
     * Both the chip list and the controller observe subCategoryData with the fragment as owner.
     */
    override fun showTotalCount(count: Int, subCategoryWrappers: ArrayList<SubCategoryItem>) {
        // The value is set before the observers are added. LiveData delivers the current value to
        // a new observer once its owner is active, so the new chips still receive these items.
        subCategoryData.value = subCategoryWrappers

        val container = rootView.findViewById<ScrimView>(IdResources.scrim_view)
        val root = rootView.findViewById<LinearLayout>(IdResources.container_sub_category)
        val placeholder = rootView.findViewById<View>(IdResources.placeholder_sub_category)
        val context = root.context
        val subType = when (count) {
            2 -> SubCategoryCollapseView(context, null, 0)
            else -> ExpandableSubCategoryLayout(context, null, 0)
        }
        val controller = ExpandCollapseController(root, container, subType)
        rootView.findViewById<NestedCoordinatorLayout>(IdResources.shop_brand_bottom).setPassTouchEvent(true)
        controller.chipSelector.apply {
            val chipsUpdater = ChipListUpdater(this)
            val chipSelector = ChipSelectorObserver(chipsUpdater)
            subCategoryData.observe(this@TelreMexFragment, chipSelector)
            subCategoryData.observe(
                this@TelreMexFragment,
                FunctionObserver(OnItemsChangedAction(controller))
            )
            controller.onVisibilityChanged = PlaceholderVisibilityListener(placeholder)
            onChipSelected = OnChipCategoryClick(this@TelreMexFragment)
        }
    }

    /**
     * The filter button is visible only when products exist. Its label shows how many filters are
     * selected: 5 gives the number in brackets, 150 gives "99+", and 0 or less gives the plain
     * label in gray.
     */
    override fun showEmptyState(size: Int, hasProduct: Boolean) {
        getFilterButton().visibility = if (hasProduct) View.VISIBLE else View.GONE
        if (size in 1..99) {
            setFilterButtonState(size.toString())
        } else if (size >= 100) {
            setFilterButtonState("99+")
        } else {
            setNoFilterButtonState()
        }
    }

    private fun setNoFilterButtonState() {
        getFilterButton().text = requireContext().getString(StringIds.search_filter)
        getFilterButton().setTextColor(
            requireContext().getColor(ColorRes2.cms_color_black_20)
        )
    }

    /**
     * The red text color comes from ThemeColorManager, with cms_color_regularRed as the fallback
     * color.
     */
    private fun setFilterButtonState(size: String) {
        getFilterButton().text = requireContext().getString(StringIds.search_filter) +
            requireContext().getString(StringRes2.brackets, size)
        getFilterButton().setTextColor(
            ThemeColorManager.getInstance().getRegularRedColor(
                getFilterButton().context.getColor(ColorRes2.cms_color_regularRed)
            )
        )
    }

    /**
     * Despite its name, this receives the category's display settings. It records the name and
     * sends the screen view unless one is pending. The exact, case-sensitive value "Hide" shows
     * the empty image instead of the list.
     */
    override fun showErrorMessage(categoryName: String, statusDef: String, listModeDef: String) {
        this.categoryName = categoryName
        sendGaScreen()
        if (statusDef == "Hide") {
            getRecyclerView().visibility = View.GONE
            getEmptyView().setEmptyImage(DrawableResources.no_item)
            getEmptyView().visibility = View.VISIBLE
        } else {
            getRecyclerView().visibility = View.VISIBLE
            getEmptyView().hide()
        }
        getNavBarView().categoryPath = categoryName
        if (parentFragment == null) {
            setupActionBar(categoryName)
        }
        // A list mode from the arguments takes priority. The server value is matched ignoring
        // case, and an unknown value falls back to ListMode.s.
        if (checkedMode == null && listModeDef.isNotEmpty()) {
            radioBannerLazy.setCheckedMode(ArrayFinder.findIgnoreCase(listModeDef, ListMode.values()) ?: ListMode.s)
        }
    }

}
