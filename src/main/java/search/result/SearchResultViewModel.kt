/*
 * Backs the search result screen by loading paged products for the current keyword and query
 * options through SearchRepo over RxJava. It publishes products, paging, price range, empty state
 * and a selected-filter count through LiveData. loadByType is the entry point: a NORMAL load
 * replaces the paging state before fetching, and each response stores the paging output whose next
 * cursor the following LOAD_MORE request reads. Filter state is rebuilt on demand from
 * queryOptions, the last price range, the pay/shipping types and the last response's tag groups.
 * applyFilter swaps in a new QueryOptions object. The repository's isLoaded flag and products list
 * are reset by every product response and read by loadMoreProductTags.
 */
package search.result

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.image.Quadruple
import app.livedata.NonNullDefaultLiveData
import app.livedata2.ObservableValue
import app.order.SortOrder
import app.productcard3.ProductCardEntity
import recommendation.RecommendationResult
import app.rx.SubscriberFactory.createSilentSubscriber
import app.search.SearchErrorFallback
import app.search.SearchRepo
import app.search.SearchResponseMapper
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.search.SearchPriceRange
import com.torlanix.graphql.api.type.PagingInput
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import item.tag.ItemTagGroup
import item.tag.ItemTagGroups
import app.search.SearchProductTagMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.shoppingcart.ShoppingCartHelper.truncateKeyword
import paging.PagingOutput
import productcard2.ProductCardConfig
import search.SearchFilterInfo
import search.SearchFilterUtils
import search.SelectedSearchFilterOption
import java.math.BigDecimal

class SearchResultViewModel(
    injectApplication: Application,
    repo: SearchRepo
) : AndroidViewModel(injectApplication) {

    var initialLoaded = false
    /**
     * Once true, fetchProducts stops requesting keyword history and substitutes an empty list.
     */
    var historyLoaded = false

    internal val repository = repo
    /**
     * Set once in init, either from configuration or to 50.
     */
    private val pageSize: Int

    /**
     * Holds the product search subscriptions, which are cleared in onCleared.
     */
    internal val disposables = CompositeDisposable()

    private val keywordHistory = MutableLiveData<List<String>>(emptyList())
    val keywordHistoryData: LiveData<List<String>> = keywordHistory

    private val productsResult = MutableLiveData<Quadruple<List<ProductCardEntity>, PagingOutput, Boolean, String>>()
    val productsResultData: LiveData<Quadruple<List<ProductCardEntity>, PagingOutput, Boolean, String>> = productsResult

    private val priceRange = MutableLiveData<SearchPriceRange>()
    val priceRangeData: LiveData<SearchPriceRange> = priceRange

    /**
     * Null before any load. Each response replaces it, and a next of -1 marks the last page and
     * stops further fetches.
     */
    private val pagingState = MutableLiveData<PagingOutput?>()
    val pagingStateData: LiveData<PagingOutput?> = pagingState

    /**
     * Set to 1 by fetchProducts when a response is judged empty; it is never reset here.
     */
    private val emptyStateCode = MutableLiveData<Int?>()
    val emptyStateCodeData: LiveData<Int?> = emptyStateCode

    internal val categoryData = MutableLiveData<CategoryData>()
    val categoryDataLive: LiveData<CategoryData> = categoryData

    internal val payAndShippingType = MutableLiveData<PayAndShippingType>()
    val payAndShippingTypeLive: LiveData<PayAndShippingType> = payAndShippingType

    internal val recommendations = MutableLiveData<List<String>>()
    val recommendationsLive: LiveData<List<String>> = recommendations

    /**
     * Holds the current search options. getQueryOptions and filterState read it, and applyFilter
     * replaces it.
     */
    internal val queryOptions = NonNullDefaultLiveData(QueryOptions())
    val queryOptionsLive: NonNullDefaultLiveData<QueryOptions> = queryOptions

    private val keyword = NonNullDefaultLiveData("")
    val keywordLive: NonNullDefaultLiveData<String> = keyword

    private val sortOption = NonNullDefaultLiveData(SortOrder.c)
    val sortOptionLive: NonNullDefaultLiveData<SortOrder> = sortOption

    /**
     * Created only on first access. fetchRecommendProducts refreshes it before requesting
     * recommendations.
     */
    val lazyEmptyState = lazy { ObservableValue<Any>() }
    /**
     * Created only on first access. fetchRecommendProducts publishes the recommendation response
     * into it.
     */
    val lazyResponseState = lazy { ObservableValue(RecommendationResult()) }

    /**
     * Holds the selected-filter count from updateFilterCount, not a number of products.
     */
    private val resultCount = NonNullDefaultLiveData(0)
    val resultCountLive: LiveData<Int> = resultCount

    init {
        pageSize = if (ConfigManager.isSearchPageSizeEnabled) {
            ConfigManager.searchPageSize
        } else {
            50
        }
    }

    /**
     * Counts each selected product tag, plus one each for a non-zero category, precise search and
     * any price bound. It also adds each selected shipping and pay type that SearchFilterUtils
     * keeps. Example: 2 tags, a category and only a minimum price give 4. postValue lets this run
     * from any thread.
     */
    internal fun updateFilterCount() {
        val filterInfo = filterState.selectedSearchFilterOption
        var filterCount = filterInfo.selectedProductTags.size

        // Both price bounds together add just one to the count, the same as a single bound.
        if (filterInfo.selectedCategoryId != 0) filterCount++
        if (filterInfo.isPreciseSearch) filterCount++
        if (filterInfo.priceLowerBound.isNotEmpty() || filterInfo.priceUpperBound.isNotEmpty()) filterCount++
        val payAndShipping = filterInfo.payAndShippingType
        filterCount += SearchFilterUtils.filterShippingTypes(payAndShipping.shippingTypeList).count {
            SearchFilterUtils.isSelected(filterInfo.shippingType, it)
        }
        filterCount += SearchFilterUtils.filterPayTypes(payAndShipping.payTypeList).count {
            SearchFilterUtils.isSelected(filterInfo.payType, it)
        }
        resultCount.postValue(filterCount)
    }

    /**
     * A NORMAL load replaces the shown list, and LOAD_MORE appends the next page to it.
     */
    fun loadByType(loadType: LoadType, lastRequestHasPendingRecommend: Boolean) {

        when (loadType) {
            LoadType.NORMAL -> {

                // reset paging output to first page
                pagingState.value = PagingOutput()

                // Because paging was replaced first, the guard and offset in fetchProducts read
                // the fresh state rather than the previous page's cursor.
                fetchProducts(false, lastRequestHasPendingRecommend)
            }
            LoadType.LOAD_MORE -> fetchProducts(true, lastRequestHasPendingRecommend)
        }
    }

    /**
     * Chains keyword history loading (first call only) into a product search. The offset comes
     * from the stored paging state. SearchErrorFallback maps errors to an item, so the stream ends
     * without an error and the silent subscriber still receives a value.
     */
    private fun fetchProducts(isAppendData: Boolean, lastRequestHasPendingRecommend: Boolean) {

        // A null state (nothing loaded yet) passes; a next of -1 means the last page was already
        // fetched.
        if (pagingStateData.value != null && pagingStateData.value?.next == -1) return

        // Later calls emit one empty list, so flatMap still runs exactly once and the search
        // proceeds.
        disposables.add(
            (if (!historyLoaded) repository.getKeywordHistory() else Flowable.just(emptyList()))
                .flatMap { keywordHistory ->

                    if (!historyLoaded) {

                        this.keywordHistory.value = keywordHistory
                        historyLoaded = true
                    }

                    val keywordValue = keywordLive.value
                    val myKeyword = truncateKeyword(keywordValue)

                    val queryOptions = getQueryOptions()

                    // Uses the configured page size, with the offset taken from the stored next
                    // cursor, or 0 when no paging state exists.
                    val paging = PagingInput(
                        com.apollographql.apollo.api.Input.optional(pageSize),
                        pagingStateData.value?.next ?: 0
                    )

                    // The pending-recommend flag of the previous request is passed on as
                    // isPartNumber.
                    return@flatMap SearchRepo.searchProducts(
                        keyword = myKeyword,
                        isPartNumber = lastRequestHasPendingRecommend,
                        queryOptions = queryOptions,
                        pageInput = paging,
                        enableSalePageGroup = false
                    )
                        .map(SearchResponseMapper.instance)
                        .onErrorReturn(SearchErrorFallback.instance)
                }
                .doOnNext {

                    // Stored first because filterState derives its price bounds from
                    // priceRangeData.
                    priceRange.value = it.priceRange
                    // The repository's loaded flag and tag groups are cleared after every response,
                    // so they apply to one request only.
                    repository.isLoaded = false
                    repository.products = emptyList()
                    // Must be assigned before updateFilterCount, because filterState reads
                    // listState.
                    listState = it.productTagGroups
                    updateFilterCount()

                    val newPage = it.paging

                    pagingState.value = newPage

                    // pagingState was just set from the response, so this is true unless the new
                    // page's next is -1.
                    var hasMorePage = pagingStateData.value?.let { cur -> cur.next != -1 } ?: true

                    // A last page whose totalLength and length are both 0 counts as empty; for
                    // example, next -1, totalLength 0 and length 0 set the code to 1.
                    if (!hasMorePage && newPage.totalLength == 0 && newPage.length == 0) {

                        emptyStateCode.value = 1

                    }

                    val newProducts = it.dataList

                    // A totalLength of -1 with no products is also treated as empty, whatever next
                    // holds.
                    if (newPage.totalLength == -1 && newProducts.isEmpty()) {

                        emptyStateCode.value = 1

                    }

                    // Products are published after paging and empty state, so observers see the
                    // page's paging and empty state already updated when they receive products.
                    productsResult.value = Quadruple(
                        newProducts,
                        newPage,
                        isAppendData,
                        it.copyrightNotice
                    )
                }
                .subscribeWith(createSilentSubscriber()))
    }

    /**
     * Holds the tag groups of the last response, used by filterState. It starts empty until the
     * first response arrives.
     */
    private var listState: ItemTagGroups = ItemTagGroups(false, emptyList())

    fun getQueryOptions(): QueryOptions {

        return queryOptions.value
    }

    /**
     * Rebuilt on every access. Price bounds default to zero, selected prices to empty strings and
     * the category to 0 when unset.
     */
    internal val filterState: SearchFilterInfo
        get() {

            val lowerBound = priceRangeData.value?.Min ?: BigDecimal.ZERO
            val upperBound = priceRangeData.value?.Max ?: BigDecimal.ZERO
            val selectedLowerBound = getQueryOptions().originalMinPrice ?: ""
            val selectedUpperBound = getQueryOptions().originalMaxPrice ?: ""

            val payAndShipping = payAndShippingTypeLive.value?: PayAndShippingType(
                payTypeList = emptyList(),
                shippingTypeList = emptyList())
            val selectedShippingType = getQueryOptions().shippingType
            val selectedPayType = getQueryOptions().payType

            val selectedOption = SelectedSearchFilterOption(
                priceLowerBound = selectedLowerBound,
                priceUpperBound = selectedUpperBound,
                payAndShippingType = payAndShipping,
                payType = selectedPayType,
                shippingType = selectedShippingType,
                isPreciseSearch = getQueryOptions().isPreciseSearch,
                selectedCategoryId = getQueryOptions().shopCategoryId ?: 0,
                selectedProductTags = getQueryOptions().selectedTags)

            return SearchFilterInfo(
                    lowerBound,
                    upperBound,
                    listState,
                    selectedOption
            )
        }

    /**
     * The filter sheet's "more tags": the tag groups of the current keyword and filters. The
     * repository keeps them until the next result page arrives (fetchProducts clears them), so a
     * second call for the same results asks nothing; a failure gives an empty list.
     */
    suspend fun loadMoreProductTags(): List<ItemTagGroup> {
        // Returns the repository's tag groups without a network call while its loaded flag is set.
        if (repository.isLoaded) {
            return repository.products
        }
        // Runs the blocking Rx call on the IO dispatcher, always for the first page. A stream that
        // ends without items yields an empty list.
        return withContext(Dispatchers.IO) {
            SearchRepo.searchProducts(
                keyword = truncateKeyword(keywordLive.value),
                isPartNumber = false,
                queryOptions = getQueryOptions(),
                pageInput = PagingInput(com.apollographql.apollo.api.Input.optional(pageSize), 0),
                enableSalePageGroup = false
            )
                .map(SearchProductTagMapper(repository))
                .onErrorReturnItem(emptyList())
                .blockingFirst(emptyList())
        }
    }

    fun applyFilter(filterOption: SelectedSearchFilterOption, productCardConfig: ProductCardConfig) {

        // Builds a new QueryOptions from the current fields, so observers receive a different
        // object.
        val newOption = with(getQueryOptions()) {
            QueryOptions(
                order,
                shopCategoryId,
                originalMinPrice,
                originalMaxPrice,
                payType,
                shippingType,
                scoreThreshold,
                isResearch,
                isPreciseSearch,
                enableSalePageGroup,
                salePageGroupIconStyle,
                salePageGroupShowType
            )
        }

        // Overwrites only the filter and sale-page-group fields. Order, scoreThreshold and
        // isResearch carry over unchanged.
        newOption.let {

            it.originalMinPrice = filterOption.priceLowerBound
            it.originalMaxPrice = filterOption.priceUpperBound

            // Clearing before addAll replaces the selections rather than merging them.
            it.payType.clear()
            it.payType.addAll(filterOption.payType)

            it.shippingType.clear()
            it.shippingType.addAll(filterOption.shippingType)

            it.isPreciseSearch = filterOption.isPreciseSearch
            it.shopCategoryId = filterOption.selectedCategoryId

            it.selectedTags = filterOption.selectedProductTags

            it.enableSalePageGroup = productCardConfig.isSalePageGroupEnable
            it.salePageGroupIconStyle = productCardConfig.salePageGroupIconStyle
            it.salePageGroupShowType = productCardConfig.salePageGroupShowType
        }

        // Publishing the new object notifies queryOptionsLive observers; the next load reads it
        // through getQueryOptions.
        queryOptions.setValue(newOption)
    }

    /**
     * Clearing disposes in-flight searches, so their responses no longer reach the LiveData after
     * the view model ends.
     */
    public override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
