package app.telremex.recommend

import android.util.Log
import api.toCdnQueryFlow
import app.order.TelreMexRecommendProductAWrapper as RecommendProductAWrapper
import app.order.RecommendProductList
import app.productcard2.CoverTextLengthType
import app.productcard2.ProductCardGridViewOption
import app.productcard3.ProductCardEntity
import app.share.NavTarget
import app.torvilin.toErrorFlow
import app.torvilin.toResponseFlow
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.category.SalePageOrder
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.graphql.api.telreMex.Android_getShopCategoryPromotionQuery
import com.torlanix.graphql.api.type.SmartTagPageType
import item.tag.ItemTagGroup
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import membercollection.MemberCollectionRepo
import recommendation.RecommendationResult
import salepage.filter.TelreMexFilterInfo
import salepage.filter.SelectedTelreMexFilterOption
import com.torlanix.base.utils.SalePageProductFilterArgument

/**
 * Each load starts its coroutines on scope. If scope is null, every launch is skipped silently and
 * nothing loads.
 */
class TelreMexPresenter(
    val view: TelreMexView,
    val shopId: Int,
    val categoryId: Int,
    var category: SalePageOrder?,
    val mRepo: TelreMexRepo,
    val mProductCardDataSource: RecommendProductList
) {
    var isRefreshing = false

    /** True while a further page is being fetched, so scroll events do not start a second one; LoadMoreTelreMexSuspend clears it. */
    var isLoadingMore = false
    var job: CompletableJob? = null
    var scope: CoroutineScope? = null
    /**
     * Stays null until set. While null, loadTelreMex skips the sale page fetch and the
     * recommendation fetch, though hideLoading still runs. Its value is sent as isOnSale and
     * passed to showOrderBy.
     */
    var refreshFlag: Boolean? = null
    lateinit var categoryTreeItem: CategoryTreeItem
    @JvmField
    var isDataLoaded: Boolean = false
    var currentTitle: String = ""
    val loadedItems: ArrayList<LayoutTemplateData> = arrayListOf()

    /**
     * Set to -1 until the first response gives attributes.totalSize.
     */
    private var totalPages: Int = -1

    private var state = TelreMexFilterInfo()

    /** The current filter selection; the fragment, FilterCombineSuspend and LoadMoreTelreMexSuspend read and replace it. */
    var filterInfo: TelreMexFilterInfo
        get() = state
        set(value) {
            state = value
        }

    /** Reloads the page (pull to refresh, and every new category nav bar state). */
    fun refresh() {
        loadTelreMex()
    }

    /** The number of products the category holds in all, as the last response gave it (-1 before one). */
    val totalCount: Int
        get() = totalPages

    /** Starts the scope the loads run in; the fragment calls it when it starts. */
    fun start() {
        val newJob = SupervisorJob()
        job = newJob
        scope = CoroutineScope(Dispatchers.Main + newJob)
    }

    /** Cancels the running loads and drops the scope; loads are skipped until the next start. */
    fun stop() {
        job?.cancel()
        job = null
        scope = null
    }

    /**
     * The first load of the screen: the category tree and the nav bar data, whose combined state
     * then loads the list (see SalePageStateCollector).
     */
    fun loadTelreMex(cmsEnabled: Boolean) {
        scope?.launch { InitialTelreMexLoadSuspend(false, this@TelreMexPresenter, cmsEnabled)(this) }
    }

    /**
     * Loads the products after the [currentListSize] already shown (or from [lastPage] when
     * given), with the current filters.
     */
    fun loadMoreTelreMex(isRefresh: Boolean, lastPage: Int?, currentListSize: Int) {
        scope?.launch { LoadMoreTelreMexSuspend(isRefresh, this@TelreMexPresenter, lastPage ?: currentListSize)(this) }
    }

    /**
     * A load-more flag left set while no load could start (no scope, e.g. after stop) is cleared,
     * so the next scroll can load again.
     */
    fun prepareLoadMore() {
        if (scope == null) {
            isLoadingMore = false
        }
    }

    /**
     * Shares the category (share menu): builds its short link with the category name as the text
     * and hands the share content to the view (see ShareLinkLaunch).
     */
    fun shareCategory() {
        val target = NavTarget.CategoryTarget().apply {
            categoryId = this@TelreMexPresenter.categoryId.toString()
            subject = currentTitle
        }
        view.showLoading()
        scope?.launch { ShareLinkLaunch(false, target, this@TelreMexPresenter).run() }
    }

    /** Takes the options chosen in the filter sheet and reloads the list with them. */
    fun filterOptionSelected(option: SelectedTelreMexFilterOption) {
        filterInfo = filterInfo.copy(selectedTelreMexFilterOption = option)
        refresh()
    }

    /**
     * Starts the selection from the route's product filter; the argument carries no tags or price
     * bounds yet, so the list starts from an empty selection.
     */
    fun setPriceRange(argument: SalePageProductFilterArgument) {
        filterInfo = filterInfo.copy(selectedTelreMexFilterOption = SelectedTelreMexFilterOption())
    }

    /**
     * isOnSale is always false here, while loadTelreMex uses refreshFlag. The current filter
     * selection is sent with the request.
     */
    suspend fun fetchTelreMex(): List<ItemTagGroup> =
        mRepo.fetchProductTagGroups(
            shopId,
            TelreMexParams(
                categoryId = categoryId,
                orderBy = category,
                isCuratorable = false,
                filterOption = state.selectedTelreMexFilterOption,
            ),
        )

    fun createFooterState(isLoading: Boolean, recommendationResult: RecommendationResult): RecommendProductAWrapper {
        // The pair is read when the footer is built, so each footer takes the current rule.
        val embeddedRuleState = mRepo.recommendProductARepo.embeddedRows
        return RecommendProductAWrapper(
            isLoading,
            recommendationResult,
            embeddedRule = RecommendProductAWrapper.EmbeddedRule(
                embeddedRuleState.first,
                embeddedRuleState.second
            )
        )
    }

    /**
     * Promotions, smart tags and the sale page list load in separate coroutines, each catching its
     * own errors, so one failing does not stop the others. Only the sale page coroutine reacts to
     * errors beyond logging.
     */
    fun loadTelreMex() {
        scope?.launch {
            try {
                PromotionListFlow(
                    Android_getShopCategoryPromotionQuery(shopId = shopId, categoryId = categoryId)
                        .toCdnQueryFlow()
                        .toResponseFlow()
                        .toErrorFlow(null)
                )
                    .collect { view.showPromotions(it) }
            } catch (throwable: Throwable) {
                Log.e(TAG, "bff/loadTelreMex: ${throwable.message}", throwable)
            }
        }

        if (ConfigManager.featureFlags.isSmartTagEnabled) {
            scope?.launch {
                try {
                    SmartTagListFlow(
                        Android_smartTagDataQuery(
                            shopId = shopId,
                            pageType = SmartTagPageType.CATEGORY,
                            primaryKey = categoryId.toString(),
                            isLoadProductInfo = false
                        ).toCdnQueryFlow()
                            .toResponseFlow()
                            .toErrorFlow(null)

                    )
                        .collect {
                            view.showSmartTags(
                                it
                            )
                        }
                } catch (throwable: Throwable) {
                    Log.e(TAG, "bff/loadTelreMex: get smart tag error. error: ${throwable.message}", throwable)
                }
            }
        }

        scope?.launch {
            try {
                val salePageId = MemberCollectionRepo().fetchMemberCollectionIds()
                // The collection ids replace keyList rather than being added to it, on every load.
                mProductCardDataSource.keyList.clear()
                mProductCardDataSource.keyList.addAll(salePageId.mapNotNull { it.toIntOrNull() })
                refreshFlag?.let {
                    mRepo.fetchSalePageInit(
                        shopId,
                        TelreMexParams(
                            categoryId = categoryId,
                            orderBy = category,
                            isCuratorable = it,
                            filterOption = state.selectedTelreMexFilterOption,
                        )
                    ).collect { model ->

                        isDataLoaded = true

                        // Ratio text like "w:h"; a zero or malformed part falls back to 1.0
                        val imgRatioDouble = try { model.productCardAttributes.imgRatio.split(":").map { it.toDouble() } } catch (e: Exception) { listOf(1.0, 1.0) }
                        // Worked example: "3:4" gives [3.0, 4.0] and a ratio of 4.0 / 3.0 ≈ 1.33.
                        // "1:0" gives 1.0 because of the zero, and "1:2:3" gives 1.0 because it
                        // has three parts.
                        val background = try {
                            when {
                                imgRatioDouble.any { it == 0.0 } -> CmsProductCardEdge(1.0)
                                imgRatioDouble.size == 2 -> CmsProductCardEdge(imgRatioDouble[1] / imgRatioDouble[0])
                                else -> CmsProductCardEdge(1.0)
                            }
                        } catch (e: Exception) {
                            CmsProductCardEdge(1.0)
                        }.heightWidthRatio

                        val productCardGridViewOption = ProductCardGridViewOption(
                            isShowFavButton = model.productCardAttributes.isFavButtonVisible,
                            isShowShoppingCartButton = model.productCardAttributes.isShoppingCartButtonVisible,
                            imageHeightWidthRatio = background,
                            CoverTextLengthType.Normal
                        )
                        view.showFilter(productCardGridViewOption)

                        // loadedItems is rebuilt on every emission. Category 0 shows no layout
                        // template and leaves loadedItems empty.
                        loadedItems.clear()
                        val layoutTemplates = if (categoryId == 0) {
                            emptyList()
                        } else {
                            loadedItems.addAll(model.layoutTemplateData)
                            model.layoutTemplateData
                        }

                        model.productAttributes?.let { attributes ->
                            view.showErrorMessage(
                                attributes.shopCategoryName.orEmpty(),
                                attributes.statusDef.orEmpty(),
                                attributes.listModeDef.orEmpty()
                            )

                            // The server's orderByDef replaces the local sort. It becomes null
                            // when it does not map to a SalePageOrder, and later fetches send that
                            // value.
                            category = SalePageOrder.findByOrderType(attributes.orderByDef) as? SalePageOrder
                            view.showOrderBy(category, it)

                            totalPages = attributes.totalSize

                            attributes.salePages
                                ?.map { ProductCardEntity.Factory.fromCartItem(it) }
                                ?.also { items ->
                                    mProductCardDataSource.entityList.clear()
                                    mProductCardDataSource.entityList.addAll(items)
                                    mProductCardDataSource.rebuildMap()
                                    if (mRepo.recommendProductARepo.isRecommendationEnabled) {
                                        // Before the first recommendation page arrives, the footer
                                        // shows loading with an empty result. After that it shows
                                        // mRepo.state.
                                        if (!mRepo.isPagingEnd && mRepo.state.items.isEmpty()) {
                                            view.showLayoutTemplates(
                                                layoutTemplates.firstOrNull(),
                                                ArrayList(items),
                                                createFooterState(true, RecommendationResult())
                                            )
                                        } else {
                                            view.showLayoutTemplates(
                                                layoutTemplates.firstOrNull(),
                                                ArrayList(items), createFooterState(false, mRepo.state))
                                        }

                                        loadNextPage()
                                    } else {
                                        // A null footer means no recommendation area when nothing
                                        // more is available.
                                        view.showLayoutTemplates(layoutTemplates.firstOrNull(), ArrayList(items), null)
                                    }
                                }
                        }

                        model.run {
                            // These are reset on every emission, before state takes the new tag
                            // groups.
                            mRepo.isLoaded = false
                            mRepo.cachedGroups = emptyList()
                            // The copy keeps selectedOption, so the user's filters survive a
                            // reload. Only the price bounds, tag groups and the banner flag
                            // change.
                            state = state.copy(
                                priceLowerBound = minPrice,
                                priceUpperBound = maxPrice,
                                productTagGroups = productTagsGroups,
                                isAdvancedFilterEnable = hasBanner
                            )
                            // The advanced filter is on when there is at least one tag group or a
                            // banner.
                            val isAdvancedFilterEnable = !state.productTagGroups.groups.isEmpty() || hasBanner
                            view.showEmptyState(state.selectedTelreMexFilterOption.countFilters(), isAdvancedFilterEnable)
                        }
                        currentTitle = model.productAttributes?.shopCategoryName.orEmpty()
                    }

                    // This runs only after collect finishes. isPagingEnd is set before the launch,
                    // so one load starts at most one recommendation A fetch.
                    if (mRepo.recommendProductARepo.isRecommendationEnabled) {
                        if (!mRepo.isPagingEnd && mRepo.state.items.isEmpty()) {
                            mRepo.isPagingEnd = true
                            scope?.launch { FetchRecommendAProductsCoroutine(false, this@TelreMexPresenter).run() }
                        }
                    }

                }
            } catch (throwable: Throwable) {
                Log.e(TAG, "bff/loadTelreMex: get telreMex error. error: ${throwable.stackTrace}", throwable)
                // Only DisplayCodeException changes the screen, by showing its code as the title.
                // Other errors are only logged.
                when (throwable) {
                    is DisplayCodeException -> view.showTitle(throwable.code)
                }
            } finally {
                // Loading is hidden on success, on error, and when refreshFlag is null.
                view.hideLoading()
            }
        }
    }

    private fun loadNextPage() {
        if (mProductCardDataSource.toPairList().size < totalPages) return
        if (!mRepo.recommendProductBRepo.isRecommendationEnabled) return
        if (mRepo.isRefreshing) return

        // The flag is set before launching so a second call cannot start another B fetch while one
        // is running.
        mRepo.isRefreshing = true
        scope?.launch { FetchRecommendBProductsCoroutine(false, this@TelreMexPresenter).run() }
    }

    companion object {
        private const val TAG = "TelreMexPresenter"
    }
}
