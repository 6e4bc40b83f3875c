/*
 * Shows search results as a two-column product grid with pull-to-refresh and paging when the list
 * is scrolled near its end. onAttach turns the fragment arguments into state on the
 * activity-scoped SearchResultViewModel (keyword, sort order and a filter option) and applies the
 * filter. onCreateView inflates the layout and wires the adapter, click handlers and sort
 * observer. onActivityCreated subscribes binder classes to the view model's live data and attaches
 * the load-more scroll listener. Product entities go into the store exposed by the view model's
 * repository, which the fragment-scoped ProductCardViewModel also receives. rootView must be
 * inflated before any lazy view property is read.
 */
package com.torlanix.search.result

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.startup3.AppContextHolder
import app.order.LayoutMode
import app.order.SortOrder
import app.order2.ListMode
import app.search.FilterTypeSource
import app.promotion.StringRes2
import com.torlanix.utils.AppNavigator
import app.search.SearchPageRecommendARepo
import app.search.SearchResultPageRecommendARepo
import app.search.SearchRepo
import app.text.LoadMoreScrollListener
import dorrobex.ViewHideOnScroll
import app.callback.FragmentCallback
import app.shoppingcart.ShoppingCartHelper
import app.tracking.action.SearchResultAction
import app.salepage3.DimenUtils
import app.salepage3.ElevationLevel
import app.router.routes.ProductPageRoutes
import app.productcard2.ProductCardSalePageInfo
import app.productcard3.ProductCardEntity
import app.category.salepage.SalePageCategoryAdapter as SalePageAdapter
import analytics.AnalyticsTracker
import com.torlanix.base.R
import com.torlanix.base.config.AppSettingConfig
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.product.RestrictedProductDialogHelper
import com.torlanix.ui.StackLayout
import com.torlanix.ui.TripleLayoutRecyclerView
import productcard2.InMemoryProductCardStore
import productcard2.ProductCardConfig
import productcard4.ProductCardViewModel
import productcard4.ProductCardViewModelFactory
import productcard.feature.ItemViewClickListener
import search.SelectedSearchFilterOption
import search.result.InitialLoadObserver as EmptyStateObserver
import search.result.SearchTitleBinder as KeywordObserver
import search.result.ComposeViewBinder as LazyEmptyStateObserver
import search.result.LoadType
import app.navigation4.ObserverAdapter
import search.result.PayAndShippingType
import search.result.ProductListObserver
import search.result.SearchResultLoadHandler as ProductsResultObserver
import search.result.SearchQueryUpdater as QueryOptionsObserver
import search.result.HotSuggestTagBinder as RecommendationsObserver
import search.result.RefreshObserver
import search.result.SearchFilterCountBinder as ResultCountObserver
import search.result.SearchResultObserver
import search.result.SearchResultViewModel
import search.result.SearchViewModelFactory
import search.result.SortTypeBinder as SortOptionObserver
import search.result.SpanModeListener
import search.result.ResultClickListener
import com.torlanix.search.result.filter.SearchFilterBottomSheetDialogFragment
import ui.grid.GridItemDecoration
import java.util.regex.Pattern

/**
 * Implements LoadMoreListener so that the scroll listener built in onActivityCreated can call
 * onLoadMore on this fragment.
 */
class SearchResultFragment : PullToRefreshFragmentV3(),
    LoadMoreScrollListener.LoadMoreListener {

    private lateinit var rootView: View
    /**
     * Re-applied to the radio banner in every onStart, so a value stored here while the fragment
     * is stopped is shown when it starts again.
     */
    internal var radioBannerMode = ListMode.s

    // The activity-scoped repository's store, so a fragment made anew while that view model lives
    // on uses the store the repository writes.
    internal val productCardState: InMemoryProductCardStore get() = viewModel.repository.dataSource

    /**
     * Fragment-scoped, but its factory reads productCardState, so creating it also creates or
     * fetches the activity-scoped viewModel first.
     */
    internal val searchViewModel by viewModels<ProductCardViewModel> {
        ProductCardViewModelFactory(
            requireContext(),
            productCardState
        )
    }
    /**
     * The factory only runs when the activity has no instance yet, so the SearchRepo and its
     * stores are built once per activity and shared by every fragment created on it.
     */
    internal val viewModel by activityViewModels<SearchResultViewModel> {
        SearchViewModelFactory(
            context?.applicationContext as Application,
            SearchRepo(
                InMemoryProductCardStore(),
                SearchPageRecommendARepo(requireContext()),
                SearchResultPageRecommendARepo(requireContext()),
                AppSettingConfig(requireContext())
            )
        )
    }
    /**
     * Each lookup reads rootView, which is set in onCreateView; reading any of these view
     * properties earlier throws because rootView is lateinit.
     */
    internal val mainLayout by lazy { rootView.findViewById<View>(com.torlanix.base.R.id.salepage_list_main_layout) }
    internal val emptyLayout by lazy { rootView.findViewById<ConstraintLayout>(com.torlanix.base.R.id.empty_layout) }
    internal val poweredByText by lazy { rootView.findViewById<TextView>(com.torlanix.base.R.id.search_empty_powered_by_smart_tag) }
    private val shopBrandBottom by lazy { rootView.findViewById<RelativeLayout>(com.torlanix.base.R.id.shop_brand_bottom) }
    internal val radioBanner by lazy { rootView.findViewById<RadioBannerV2>(com.torlanix.base.R.id.salepage_list_radiogroup) }
    internal val progressBar by lazy { rootView.findViewById<ProgressBar>(com.torlanix.base.R.id.progressbar) }
    internal val recyclerView by lazy { rootView.findViewById<TripleLayoutRecyclerView>(com.torlanix.base.R.id.recyclerview) }
    internal val tabBar by lazy { rootView.findViewById<LinearLayout>(com.torlanix.base.R.id.salepage_list_tabbar) }
    internal val hotSuggestLayout by lazy { rootView.findViewById<View>(com.torlanix.base.R.id.search_hotsuggest_layout) }
    internal val hotSuggestView by lazy { rootView.findViewById<StackLayout>(com.torlanix.base.R.id.search_hotsuggest_view) }
    /**
     * Renames the generated private getter, which would otherwise have the same JVM signature as
     * the public getFilterButton() below.
     */
    @get:JvmName("filterButtonView")
    private val filterButton by lazy { rootView.findViewById<TextView>(com.torlanix.base.R.id.salepage_list_filter_button) }
    internal val orderByButton by lazy { rootView.findViewById<TextView>(com.torlanix.base.R.id.salepage_list_orderby_button) }
    private val filterLayout by lazy { rootView.findViewById<ViewGroup>(com.torlanix.base.R.id.salepage_list_filter_layout) }
    internal val countFixedView by lazy { rootView.findViewById<View>(com.torlanix.base.R.id.search_count_fixed_view) }
    internal val countTitle by lazy { rootView.findViewById<TextView>(com.torlanix.base.R.id.salepage_list_count_title) }
    internal val smartTagProvider by lazy { rootView.findViewById<TextView>(com.torlanix.base.R.id.salepage_list_smart_tag_provider) }
    internal val recommendProducts by lazy { rootView.findViewById<ComposeView>(com.torlanix.base.R.id.recommend_products) }
    /**
     * Built on first read; onCreateView sets its item click listener before handing it to the
     * recycler view.
     */
    internal val adapter by lazy {
        SalePageAdapter(
            this,
            this
        )
    }
    internal val eventListener = FragmentCallback(this)
    /**
     * Tapping a hot suggestion tag (bound by HotSuggestTagBinder) starts a new search for the tag's
     * text, logged as a hot-suggest keyword, as the search page does for its keyword tags.
     */
    internal val tagClickListener = View.OnClickListener { v ->
        val keyword = (v as TextView).text.toString()
        AnalyticsTracker.logGaEvent3(
            getString(StringRes2.ga_data_category_search),
            getString(StringRes2.ga_data_action_search_hot_suggest),
            keyword
        )
        // The shipping type comes from this fragment's own arguments, so the new search keeps it;
        // it is null when that argument is absent.
        AppNavigator.openSearchView(
            requireContext(),
            keyword,
            arguments?.getString("com.torlanix.search.SHIPPING_TYPE"),
            getString(StringRes2.fa_search_type_topSearches),
            false
        )
    }

    /**
     * Null until onActivityCreated, which is why onRefresh resets it only through a safe call.
     */
    private var listScrollHandler: LoadMoreScrollListener? = null
    /**
     * Created in onAttach with a 56 dp header spacing; applyLayoutMode later changes the spacing
     * to the tab bar height.
     */
    lateinit var layoutConfig: GridItemDecoration
    /**
     * Empty when the arguments carry no search type.
     */
    lateinit var searchType: String
    /**
     * Read only by updateProductList, where null falls back to SortOrder.c; the local sortOrder in
     * onAttach is a separate value and does not set this field.
     */
    var sortOrder: SortOrder? = null

    override fun getActionBarLevel(): ElevationLevel {
        return ElevationLevel.LevelZero
    }

    /**
     * Sets the pull indicator's start offset to 0 and its end offset to 70 dp; does nothing while
     * refreshLayout is still null, so onCreateView assigns refreshLayout before calling this.
     */
    override fun initRefreshLayout() {
        refreshLayout?.setProgressViewOffset(
            false,
            0,
            DimenUtils.dpToPx(70.0f, AppContextHolder.appContext.resources.displayMetrics)
        )
        super.initRefreshLayout()
    }

    /**
     * Writes each product into the shared store keyed by salePageId, so for ids 5, 7, 5 the second
     * 5 wins and entries for other ids stay. It then refreshes the cards and sorts only when
     * persisted queries are enabled; otherwise the adapter gets the list as passed, duplicates
     * included.
     */
    fun updateProductList(filteredProducts: List<ProductCardEntity>) {
        filteredProducts.associateBy { it.salePageId }.mapValuesTo(productCardState.entities) {
            it.value
        }

        // Called after the store writes above, so any read of the store during this refresh
        // includes the new batch.
        searchViewModel.refreshProductCards()

        val productList = if (ConfigManager.isGraphQLPersistedQueryEnabled()) {
            searchViewModel.sortProducts(
                filteredProducts,
                sortOrder ?: SortOrder.c
            )
        } else {
            filteredProducts
        }
        adapter.setProducts(productList)
    }

    fun getAdapter(): SalePageAdapter {
        return adapter
    }

    fun getFilterButton(): TextView {
        return filterButton
    }

    fun getRecyclerView(): TripleLayoutRecyclerView {
        return recyclerView
    }

    fun getViewModel(): SearchResultViewModel {
        return viewModel
    }

    /**
     * Makes the first row a header spaced by the tab bar height; when the context is gone, the
     * earlier header spacing is kept.
     */
    fun applyLayoutMode(config: GridItemDecoration, layoutMode: LayoutMode) {
        config.layoutType = layoutMode
        config.setSpacingRes(R.dimen.xsmall_space)
        config.isFirstRowHeader = true
        context?.resources?.getDimension(R.dimen.salepage_list_tabbar_height)?.toInt()?.let {
            config.headerSpacing = it
        }
    }

    /**
     * False when there are no arguments or the flag is missing.
     */
    internal val isSearchByPartNumber: Boolean
        get() = arguments?.getBoolean("com.torlanix.extra.isSearchByPartNumber") ?: false

    /**
     * Each further page is requested with the current part-number flag, which is read again from
     * the arguments on every call.
     */
    override fun onLoadMore() {
        viewModel.loadByType(LoadType.LOAD_MORE, isSearchByPartNumber)
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it detaches when the view is destroyed and
     * is registered again if the view is recreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        RestrictedProductDialogHelper.restrictedLiveData.observe(viewLifecycleOwner, ObserverAdapter(RefreshObserver(this)))

        viewModel.keywordHistoryData.observe(viewLifecycleOwner, ObserverAdapter(ProductListObserver(this)))

        viewModel.queryOptionsLive.observe(viewLifecycleOwner, ObserverAdapter(QueryOptionsObserver(this)))

        viewModel.resultCountLive.observe(viewLifecycleOwner, ObserverAdapter(ResultCountObserver(this)))

        viewModel.productsResultData.observe(viewLifecycleOwner, ObserverAdapter(ProductsResultObserver(this)))

        viewModel.recommendationsLive.observe(viewLifecycleOwner, ObserverAdapter(RecommendationsObserver(this)))

        viewModel.emptyStateCodeData.observe(viewLifecycleOwner, ObserverAdapter(EmptyStateObserver(this)))

        viewModel.keywordLive.observe(viewLifecycleOwner, ObserverAdapter(KeywordObserver(this)))

        // The holder's current value is read once here, so the observer stays on the LiveData the
        // holder had at registration.
        viewModel.lazyEmptyState.value.observe(viewLifecycleOwner, ObserverAdapter(LazyEmptyStateObserver(this)))

        viewModel.lazyResponseState.value.observe(viewLifecycleOwner, ObserverAdapter(SearchResultObserver(this)))

        // The tab bar is hidden and shown by scroll distance, using the tab bar's height in
        // pixels.
        listScrollHandler = LoadMoreScrollListener(
            this,
            ViewHideOnScroll(
                DimenUtils.getDimenPixelSize(R.dimen.salepage_list_tabbar_height),
                tabBar,
                0
            )
        )
        // Non-null here because it was assigned just above.
        recyclerView.addOnScrollListener(listScrollHandler!!)
    }

    /**
     * Runs before onCreateView, so the keyword, sort order and filter are already in the view
     * model when the views and observers are set up.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            // Pans the host window when the soft keyboard opens instead of resizing it.
            context.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }

        searchType = arguments?.getString("com.torlanix.extra.searchType") ?: ""

        layoutConfig = GridItemDecoration()
        layoutConfig.run {
            DimenUtils.dpToPx(56.0f, AppContextHolder.appContext.resources.displayMetrics)?.let {
                headerSpacing = it
            }
        }

        // When this argument is absent, no keyword or filter is pushed to the view model.
        val arg = arguments?.getParcelable<SearchResultFragmentArgument>("com.torlanix.search.result.ARG")
        arg?.let { _arg ->

            val robustConfig = ProductCardConfig(context)

            val keyword = _arg.keyword
            viewModel.keywordLive.value = keyword

            // An unknown order type falls back to the first type from FilterTypeSource; first()
            // throws if that source returns no types.
            val sortOrder = SortOrder.getByOrderType(_arg.order) ?: FilterTypeSource().getFilterTypes().first()
            // Mutates the current options object in place, which does not by itself notify
            // queryOptionsLive observers; sortOptionLive is assigned, so its observers do fire.
            viewModel.queryOptionsLive.value.order = sortOrder
            viewModel.sortOptionLive.value = sortOrder

            // For the keyword "red shoe" wrapped in double quotes the pattern matches and the
            // search is precise; without quotes the remote default decides. A category id such as
            // "abc" becomes 0.
            val selectedSearchFilterOption = SelectedSearchFilterOption(
                priceLowerBound = _arg.minPrice,
                priceUpperBound = _arg.maxPrice,
                payAndShippingType = viewModel.payAndShippingTypeLive.value ?: PayAndShippingType(emptyList(), emptyList()),
                payType = hashSetOf(_arg.payTypes),
                shippingType = hashSetOf(_arg.shippingTypes),
                // a keyword wrapped in double quotes always searches precisely
                isPreciseSearch = if (Pattern.compile("^\".*\"$").matcher(keyword).find()) true else ConfigManager.getRemoteConfig().defaultPreciseSearch,
                selectedCategoryId = _arg.categoryId.toIntOrNull() ?: 0,

                selectedProductTags = _arg.tagIdList
            )
            viewModel.applyFilter(selectedSearchFilterOption, robustConfig)
        }
    }

    /**
     * Order matters here: rootView comes first for the lazy views, the item listener is set before
     * the adapter is attached, and refreshLayout is found before initRefreshLayout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.search_list_main, container, false)

        radioBanner.setRadioBannerOnClickListener(SpanModeListener(this))

        // The grid always has two columns.
        recyclerView.layoutManager =
            GridLayoutManager(activity, 2)
        // Reading productCardState here resolves the activity-scoped view model; the store is
        // given the search screen name, a new SearchResultAction and the card config's
        // suggest-price flag before any product is shown.
        productCardState.name = getString(com.torlanix.base.R.string.fa_search)
        productCardState.stateFlow = SearchResultAction()
        productCardState.isLoaded = ProductCardConfig(requireContext()).isSuggestPriceShowPrice
        adapter.itemClickListener = object : ItemViewClickListener {
            override fun onItemClick(position: Int, salePageInfo: ProductCardSalePageInfo) {
                // Positions 0 to 3 are logged as the first four results and later positions as
                // other results; position 3 takes the first branch and 4 the second.
                if (position < 4) {
                    AnalyticsTracker.logGaEvent3(
                        getString(com.torlanix.base.R.string.ga_category_search),
                        getString(com.torlanix.base.R.string.ga_action_click_4),
                        getString(com.torlanix.base.R.string.ga_label_sale_click_search_4)
                    )

                } else {
                    AnalyticsTracker.logGaEvent3(
                        getString(com.torlanix.base.R.string.ga_category_search),
                        getString(com.torlanix.base.R.string.ga_action_click_other),
                        getString(com.torlanix.base.R.string.ga_label_ga_label_sale_click_search_other)
                    )
                }

                // Opens the product page with the current keyword after truncateKeyword, as the
                // search text.
                ProductPageRoutes.productPageRouteFull(
                    salePageInfo.salePageId,
                    null,
                    kindDef = "Normal",
                    searchText = ShoppingCartHelper.truncateKeyword(viewModel.keywordLive.value)
                ).navigate(activity, null)
            }
        }

        recyclerView.adapter = adapter

        // Must be set before initRefreshLayout, whose offset call is skipped while refreshLayout
        // is null.
        refreshLayout = rootView.findViewById(R.id.ptr_layout)
        initRefreshLayout()

        recyclerView.setTabBar(tabBar)
        recyclerView.setBackgroundColor(requireContext().getColor(R.color.cms_color_white))

        // The category tree bar in the shared layout is always hidden on this screen.
        rootView.findViewById<View>(com.torlanix.base.R.id.salepage_category_tree_bar).visibility = View.GONE

        // Each tap creates a new filter sheet on the child fragment manager, tagged
        // "SearchFilter".
        filterButton.setOnClickListener { SearchFilterBottomSheetDialogFragment().show(childFragmentManager, "SearchFilter") }
        orderByButton.setOnClickListener(ResultClickListener(this, 0))

        // Registered here rather than in onActivityCreated, still bound to the view lifecycle.
        viewModel.sortOptionLive.observe(viewLifecycleOwner, ObserverAdapter(SortOptionObserver(this)))

        ElevationLevel.elevate(filterLayout, ElevationLevel.LevelOne)

        return rootView
    }

    /**
     * Hides the empty, powered-by and hot suggestion layouts, clears the list and resets paging
     * before loading the first page again, so results from the old load are not left on screen.
     */
    override fun onRefresh() {
        emptyLayout.visibility = View.GONE
        poweredByText.visibility = View.GONE
        hotSuggestLayout.visibility = View.GONE
        adapter.clear()
        listScrollHandler?.reset()
        viewModel.loadByType(LoadType.NORMAL, isSearchByPartNumber)
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view on every resume, named from the application's search string.
        AnalyticsTracker.getInstance().trackView(viewModel.getApplication<Application>().getString(com.torlanix.base.R.string.fa_search), null, null)
    }

    override fun onStart() {
        super.onStart()

        // Restores the stored layout mode on the banner each time the fragment starts.
        radioBanner.setCheckedMode(radioBannerMode)
    }
}
