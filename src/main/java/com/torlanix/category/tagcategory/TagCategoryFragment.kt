/*
 * Shows the products for the tag keys passed in the fragment arguments, in a refreshable two-span
 * recycler view that can switch between large, grid and list layouts. onCreateView fills tagKeys
 * before the first read of viewModel, so the view model factory gets the filled list. It then
 * wires the adapter, the scroll listener and one observer per view model LiveData; the handler
 * objects update the views through this fragment's internal members. Pull-to-refresh goes to
 * onRefresh, and scrolling to the end goes to onLoadMore. Switching layout from the radio banner
 * goes through applyLayoutMode, which may rebuild the adapter's items.
 */
package com.torlanix.category.tagcategory

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.category.tagcategory.EmptyViewVisibilityHandler
import app.category.tagcategory.LoadMoreHandler
import app.category.tagcategory.LoadRangeCoroutine
import app.category.tagcategory.LoadingIndicatorHandler
import app.category.tagcategory.ProductAnalyticsListener
import app.category.tagcategory.ProductCardRefreshHandler
import app.category.tagcategory.ProductCardUpdateHandler
import app.category.tagcategory.ProductTrackingHandler
import app.category.tagcategory.RecommendBHandler
import app.category.tagcategory.RecommendUpdateHandler
import app.category.tagcategory.ShareLinkListener
import app.category.tagcategory.ShareTextHandler
import app.category.tagcategory.TagCategoryClickListener
import app.category.tagcategory.TagCategoryViewModel
import app.category.tagcategory.TagCategoryViewModelFactory
import app.category.tagcategory.TagListHandler
import app.category.tagcategory.TitleUpdateHandler
import app.category.tagcategory.ViewModeHandler
import app.brivanor.card.RefreshListener
import app.menu.MenuItemFactory
import app.menu.MenuItemType
import app.navi.header.ExpandableNaviHeader
import app.order.LayoutMode
import app.order2.ListMode
import productcard2.InMemoryProductCardStore
import productcard2.ProductCardConfig
import productcard4.ProductCardViewModel
import productcard4.ProductCardViewModelFactory
import app.recommend.NormalProduct
import app.recommend.RecommendBLoading
import app.resource.ids.ColorRes2
import app.resource.ids.DimenRes2
import app.login.StringIds
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors
import app.share.NavTarget
import app.startup3.AppContextHolder
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import app.text.LoadMoreScrollListener
import app.text.LoadMoreScrollListener.LoadMoreListener
import app.tracking.action.TagCategoryAddToCartTrack
import analytics.AnalyticsTracker
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.category.tagcategory.TagCategoryAdapter.TagCategoryViewType as RecommendItemType
import com.torlanix.category.ui.SmartTagView
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.product.RestrictedProductDialogHelper
import com.torlanix.ui.TripleLayoutRecyclerView
import com.torlanix.views.TorlanixEmptyView
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class TagCategoryFragment :
    PullToRefreshFragmentV3(),
    RefreshListener,
    LoadMoreListener {

    /**
     * Filled from the arguments in onCreateView before viewModel is first read; the list is passed
     * to the view model factory, and setCurrentLook and the analytics call also read it.
     */
    internal val tagKeys = ArrayList<String?>()
    /**
     * One store instance, passed to both the tag category and the product card view model
     * factories; requireContext means it must first be read while the fragment is attached.
     */
    private val settingsLazy = lazy {
        InMemoryProductCardStore().apply {
            stateFlow = TagCategoryAddToCartTrack()
            isLoaded = ProductCardConfig(requireContext()).isSuggestPriceShowPrice
        }
    }
    /**
     * Scoped to this fragment's viewModelStore; the last factory argument falls back to false when
     * there is no context.
     */
    private val viewModelLazy = createViewModelLazy(
        TagCategoryViewModel::class,
        { viewModelStore },
        factoryProducer = {
            TagCategoryViewModelFactory(
                requireContext(),
                tagKeys,
                settingsLazy.value,
                context?.run {
                    ProductCardConfig(this).isSalePageGroupEnable
                } ?: false
            )
        }
    )

    /**
     * Set in onCreateView; every findViewById getter below reads it, so using any of them before
     * inflation throws UninitializedPropertyAccessException.
     */
    private lateinit var root: View
    /**
     * The share target last built by the share menu; its tag label becomes the share subject.
     */
    internal lateinit var shareable: NavTarget.TagCategoryTarget
    /**
     * Assigned in onCreateView; applyLayoutMode and onRefresh both read and change it.
     */
    internal lateinit var adapter: TagCategoryAdapter
    internal val recyclerView: TripleLayoutRecyclerView get() = root.findViewById(IdResources.recyclerview)
    /**
     * A single decoration instance, which applyLayoutMode removes and then adds again so it is
     * never attached twice.
     */
    private val itemDecorationLazy = lazy { TagCategoryItemDecoration() }
    private lateinit var tagViewModel: ProductCardViewModel
    internal val viewModel: TagCategoryViewModel by viewModelLazy
    /**
     * These getters call findViewById on root at every read instead of caching the view.
     */
    private val floatingToolbarLazy: FloatingToolbox get() = root.findViewById(IdResources.floating_toolbox)
    private val radioBannerLazy: RadioBannerV2 get() = root.findViewById(IdResources.salepage_list_radiogroup)
    private val filterButtonLazy: TextView get() = root.findViewById(IdResources.salepage_list_filter_button)
    /**
     * Built once per fragment instance; onCreateView creates the header view from it and hides its
     * checkbox and badge.
     */
    private val actionBarLazy = lazy { ExpandableNaviHeader() }

    /**
     * The views and the product card view model that the page's observers and listeners update.
     */
    internal val emptyView: TorlanixEmptyView get() = root.findViewById(IdResources.empty_view)
    internal val progressBar: ProgressBar get() = root.findViewById(IdResources.progressbar)
    internal val orderByButton: TextView get() = root.findViewById(IdResources.salepage_list_orderby_button)
    internal val refreshLayout: SwipeRefreshLayout get() = root.findViewById(IdResources.ptr_layout)
    internal val smartTagView: SmartTagView get() = root.findViewById(IdResources.tag_category_smart_tag_view)
    internal val productCardViewModel: ProductCardViewModel get() = tagViewModel
    /**
     * One listener per fragment instance that calls onLoadMore on this fragment; onRefresh resets
     * it so paging starts again.
     */
    private val scrollListenerLazy = lazy {
        LoadMoreScrollListener(
            this@TagCategoryFragment,
            null
        )
    }

    /**
     * RefreshListener callback: hides the floating toolbox.
     */
    override fun onRefresh2() {
        floatingToolbarLazy.visibility = View.GONE
    }

    companion object {
        /**
         * Reattaches the decoration with the new layout and spacing, maps the LayoutMode
         * one-to-one to the adapter view type, and rebuilds the items only when the old or the new
         * type is GRID. For example, LIST to LARGE changes only viewMode, while LIST to GRID keeps
         * the NormalProduct items and reinserts the recommendation items.
         */
        internal fun applyLayoutMode(fragment: TagCategoryFragment, layoutMode: LayoutMode) {
            val view = fragment.recyclerView
            val itemDecoration = fragment.itemDecorationLazy
            // Removing before adding keeps a single instance attached, and invalidating makes the
            // list recompute item offsets.
            view.removeItemDecoration(itemDecoration.value)
            fragment.recyclerView.invalidateItemDecorations()
            fragment.recyclerView.addItemDecoration(itemDecoration.value)
            itemDecoration.value.apply {
                layoutType = layoutMode
                // The spacing is a dimension resource, truncated to whole pixels.
                spacing = AppContextHolder.appContext.resources.getDimension(DimenRes2.xsmall_space).toInt()
            }
            val type = when (layoutMode) {
                LayoutMode.LARGE -> RecommendItemType.LARGE
                LayoutMode.GRID -> RecommendItemType.GRID
                LayoutMode.LIST -> RecommendItemType.LIST
            }
            val adapterLocal = fragment.adapter

            // Switching to or from grid rebuilds the items so recommendations fit the new layout
            if (type == RecommendItemType.GRID || adapterLocal.viewMode == RecommendItemType.GRID) {
                // Copies the plain products before items may be cleared below.
                val list =
                    ArrayList(adapterLocal.items.filterIsInstance(NormalProduct::class.java))
                val loadingModel = adapterLocal.items.find { it is RecommendBLoading }
                adapterLocal.recommendAItem?.let {
                    // The only case skipped is one that is still loading and has no products; then
                    // items is not cleared and keeps its old entries.
                    if (!it.isLoading || it.data.products.isNotEmpty()) {
                        adapterLocal.apply {
                            items.clear()
                            items.addAll(list.insertRecommendAItems(it, type))
                        }
                    }
                }
                if (loadingModel != null) {
                    // The !in check stops a duplicate placeholder when items was not cleared
                    // above.
                    if (loadingModel !in adapterLocal.items) adapterLocal.items.add(loadingModel)
                } else {
                    adapterLocal.recommendBWrapper?.let { adapterLocal.items.updateRecommendBItems(it) }
                }
            }
            // viewMode is set only after the rebuild; notifyDataSetChanged is used because the
            // whole item set may have changed.
            adapterLocal.viewMode = type
            adapterLocal.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu would not be called, and the share item would not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Casts the activity and the action provider; the share listener is built around this
        // fragment.
        MenuItemFactory.create(activity as Activity, menu, MenuItemType.Share).actionProvider.run {
            (this as ShareActionProvider).listener =
                ShareLinkListener(this@TagCategoryFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(LayoutIds.tag_category_fragment, container, false)
        // Clearing first stops the keys from doubling when the view is recreated; missing
        // arguments leave the list empty.
        tagKeys.apply {
            clear()
            addAll(arguments?.getStringArray("com.torlanix.extra.tagCategoryKey") ?: emptyArray())
        }
        emptyView.button.visibility = View.GONE
        viewModel.errorLiveData
            .observe(
                viewLifecycleOwner,
                EmptyViewVisibilityHandler(this@TagCategoryFragment)
            )
        adapter = TagCategoryAdapter(this, this).apply {
            onRecommendClick = ProductTrackingHandler(this@TagCategoryFragment)
            itemClickListener = ProductAnalyticsListener(this@TagCategoryFragment)
        }
        // Scoped to this fragment and given the same store as the tag category view model.
        tagViewModel = ViewModelProvider(
            this,
            ProductCardViewModelFactory(
                requireContext(),
                settingsLazy.value
            )
        ).get(ProductCardViewModel::class.java)

        // Two spans; TagCategorySpanSizeLookup chooses how many spans each item takes.
        recyclerView.layoutManager =
            GridLayoutManager(activity, 2).apply {
                spanSizeLookup = TagCategorySpanSizeLookup(this@TagCategoryFragment)
            }
        recyclerView.adapter = adapter
        // Scrolling reaches onLoadMore through this listener.
        recyclerView.addOnScrollListener(scrollListenerLazy.value)
        filterButtonLazy.visibility = View.GONE
        orderByButton.apply {
            // The label comes from the resource id of the view model's current category.
            text = getString(viewModel.getCategory().resourceId)
            setOnClickListener(TagCategoryClickListener(this@TagCategoryFragment, 0))
        }
        mSwipeRefreshWidget = refreshLayout
        refreshLayout.apply {
            setColorSchemeColors(
                requireContext().getColor(ColorRes2.bg_common_pullrefresh)
            )
            // The pull gesture calls onRefresh on this fragment.
            setOnRefreshListener(this@TagCategoryFragment)
        }
        val actionBarCustomView = actionBarLazy.value.createHeaderView(
            requireContext(),
            LayoutIds.actionbar_text_toggle,
            IdResources.actionbar_toggle_btn
        )

        actionBarLazy.value.checkBox.visibility = View.GONE
        actionBarLazy.value.setBadgeVisibility(View.GONE)
        (actionBarCustomView.findViewById<View>(IdResources.actionbar_shop_text) as TextView).run {
            setTextColor(
                ThemeColorManager.getInstance().getSubThemeColorRes(
                    ThemeColors.getNaviFontColor(),
                    ColorRes2.default_sub_theme_color
                )
            )
            setText(StringRes2.salepage_category)
            contentDescription =
                AppContextHolder.appContext.getString(StringIds.content_des_sale_page_title)

            // The custom title is set only while the fragment is attached to its activity.
            if (isAdded) {
                titleHelper.setCustomTitleView(
                    actionBarCustomView,
                    activity
                )
            }
        }

        // Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed
        // and is registered again on the next onCreateView.
        viewModel.loadingLiveData.observe(
            viewLifecycleOwner,
            LoadingIndicatorHandler(this)
        )

        viewModel.viewStateLiveData.observe(
            viewLifecycleOwner,
            Observer(ViewModeHandler(this))
        )

        viewModel.tagsLiveData.observe(
            viewLifecycleOwner,
            Observer(TagListHandler(this))
        )

        viewModel.errorMessageLiveData.observe(
            viewLifecycleOwner,
            Observer(ShareTextHandler(this))
        )

        RestrictedProductDialogHelper.restrictedLiveData.observe(
            viewLifecycleOwner,
            ProductCardRefreshHandler(this)
        )

        viewModel.tagCategoryPageLiveData.observe(
            viewLifecycleOwner,
            RecommendUpdateHandler(this)
        )

        viewModel.emptyLiveData.observe(
            viewLifecycleOwner,
            Observer(ProductCardUpdateHandler(this))
        )

        viewModel.recommendLoadingLiveData.observe(
            viewLifecycleOwner,
            LoadMoreHandler(this)
        )

        viewModel.resultLiveData.observe(
            viewLifecycleOwner,
            Observer(RecommendBHandler(this))
        )

        viewModel.categoryLiveData.observe(
            viewLifecycleOwner,
            TitleUpdateHandler(this)
        )

        // A banner choice passes its LayoutMode straight to applyLayoutMode.
        radioBannerLazy.setRadioBannerOnClickListener {
            applyLayoutMode(this, it)
        }
        smartTagView.apply {
            tagText = this@TagCategoryFragment.context?.getString(StringIds.fa_tag_category)
            lookingText = null
            // filterNotNull is needed because tagKeys allows null entries.
            setCurrentLook(tagKeys.filterNotNull())
        }

        return root
    }

    override fun onRefresh() {
        // The scroll listener is reset and both recommendation blocks are dropped before the
        // reload, so later layout switches cannot reinsert stale recommendations.
        scrollListenerLazy.value.reset()
        refreshLayout.isRefreshing = true
        adapter.recommendAItem = null
        adapter.recommendBWrapper = null
        viewModel.refresh()
    }

    override fun onResume() {
        super.onResume()
        // The keys are joined with no separator, so ["a", "b"] is tracked as "ab".
        AnalyticsTracker.getInstance().trackView(
            context?.getString(StringIds.fa_tag_category),
            tagKeys.joinToString(""),
            null
        )
    }

    override fun onStart() {
        super.onStart()
        // The checked mode is reset on every start.
        radioBannerLazy.setCheckedMode(ListMode.s)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the first load and runs again each time the view is recreated.
        viewModel.refresh()
    }

    /**
     * Does nothing while the view model is refreshing. A nextPage of 0 or less loads
     * recommendation B products, but only if recommendations are enabled; a positive value, such
     * as 3, launches a range load instead.
     */
    override fun onLoadMore() {
        viewModel.run {
            if (!isRefreshing) {
                if (nextPage <= 0) {
                    if (tagCategoryRepo.recommendBRepo.recommendationEnabled) {
                        loadRecommendBProducts()
                    }
                } else {
                    // The load runs in viewModelScope, so it lives as long as the view model and
                    // does not end with the view.
                    viewModelScope.launch {
                        LoadRangeCoroutine(true, viewModel = this@TagCategoryFragment.viewModel)()
                    }
                }
            }
        }
    }
}
