/*
 * Gathers the search screens' data: GraphQL queries for products, suggested keywords and hot
 * keywords, the two recommendation A repositories, and an in-memory product card cache. Network
 * calls return RxJava Flowables built by query, then toResponseFlowable and handleResponse, and
 * are then mapped to screen types. Recommendation fetches are suspend calls passed straight to
 * their repositories. Member id and shop id are read from global config each time a request is
 * built, not stored here. The enabled flags are read through on every access, so they follow
 * whatever each backing object returns.
 */
package app.search

import recommendation.RecommendationResult

import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.AppSettingConfig
import com.torlanix.graphql.api.search.Android_searchHotKeywordsQuery
import com.torlanix.graphql.api.search.Android_searchProductByKeywordQuery
import com.torlanix.graphql.api.search.Android_searchSuggestKeywordsQuery
import com.torlanix.base.config.ConfigManager
import com.torlanix.graphql.api.type.ItemTagFilter
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.SearchQueryOptions
import com.torlanix.graphql.api.type.SearchType
import com.torlanix.retrofit.TorlaNixApiClient
import app.productcard3.ProductCardEntity
import app.torvilin.handleResponse
import app.torvilin.toResponseFlowable
import app.search.HotKeywordsExtractor
import app.search.EmptyListOnError
import app.search.SearchResultPageRecommendARepo
import app.search.SearchPageRecommendARepo
import productcard2.InMemoryProductCardStore
import search.result.QueryOptions
import app.telremex.recommend.PriceConverter
import com.apollographql.apollo.api.Input as GraphQlInputFactory
import item.tag.ItemTagGroup
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchRepo(
    internal val dataSource: InMemoryProductCardStore,
    private val searchPageRecommendProductARepo: SearchPageRecommendARepo,
    private val searchResultPageRecommendProductARepo: SearchResultPageRecommendARepo,
    private val appSettingPrefs: AppSettingConfig,
) {
    var products: List<ItemTagGroup> = emptyList()
    var isLoaded: Boolean = false

    /** Whether the shop offers part-number search (from the app settings stored at start). */
    val isPartNumberSearchEnabled: Boolean
        get() = appSettingPrefs.isEnablePartNumberSearch

    /** Whether the search page's recommendation A placement is on. */
    val isSearchPageRecommendEnabled: Boolean
        get() = searchPageRecommendProductARepo.isRecommendEnabled

    /** Whether the search result page's recommendation A placement is on. */
    val isSearchResultPageRecommendEnabled: Boolean
        get() = searchResultPageRecommendProductARepo.isRecommendEnabled

    /** The search page's recommended products (recommendation A placement). */
    suspend fun fetchSearchPageRecommendProducts(): RecommendationResult =
        searchPageRecommendProductARepo.getRecommendProducts()

    /** The search result page's recommended products for the keyword (recommendation A placement). */
    suspend fun fetchSearchResultPageRecommendProducts(keyword: String): RecommendationResult =
        searchResultPageRecommendProductARepo.getRecommendProducts(keyword)

    /** Drops every cached product card before a new set is cached. */
    fun clearProducts() {
        dataSource.replaceItems(emptyList())
    }

    /**
     * Entries are keyed by salePageId, so a later card with the same id overwrites the earlier
     * one. Unlike clearProducts, entries with other ids are kept.
     */
    fun cacheProducts(list: List<ProductCardEntity>) {
        list.forEach {
            dataSource.set(it.salePageId, it)
        }
    }

    /**
     * The member's collected sale page ids, loaded as the search page loads them and emitted once
     * on the main thread; the result page's product cards show their collected state from them.
     * A failure ends the stream with the error.
     */
    fun getKeywordHistory(): Flowable<List<String>> =
        Flowable.create({ emitter ->
            CoroutineScope(Dispatchers.IO).launch {
                // Each subscription creates a fresh IO-dispatched scope and runs the loader there,
                // passing the emitter twice. Because the strategy is LATEST, a slow subscriber
                // sees only the newest list.
                MemberIdsLoadCoroutine(false, emitter, emitter)()
            }
        }, BackpressureStrategy.LATEST)

    /** The shop's suggested keywords for what the user has typed so far. */
    fun fetchSuggestKeywords(keyword: String) =
        TorlaNixApiClient.query(
            Android_searchSuggestKeywordsQuery(
                shopId = ConfigManager.getShopId(),
                keyword = keyword,
            )
        ).toResponseFlowable().handleResponse()
            .map { SuggestKeywordsMapper.instance(it) }

    /**
     * These queries need no repo state; member identity comes from AppConfig at call time.
     */
    companion object {

        /**
         * Builds one paged product search for the current member. Part-number mode sends
         * SearchType.PARTNUMBER, and any other call sends NORMAL. The payType and shippingType
         * lists are sent as comma-joined strings, so [A, B] becomes "A,B" and an empty list
         * becomes an empty string. The paging values are copied field by field into a new
         * PagingInput. Results are not cached here, so a caller that needs the cards must pass
         * them to cacheProducts itself.
         */
        fun searchProducts(
            keyword: String,
            isPartNumber: Boolean,
            queryOptions: QueryOptions,
            pageInput: PagingInput,
            enableSalePageGroup: Boolean,
        ) =
            TorlaNixApiClient.query(
                Android_searchProductByKeywordQuery(
                    AppConfig.getMemberId(),
                    keyword,
                    if (isPartNumber) GraphQlInputFactory.optional(SearchType.PARTNUMBER) else GraphQlInputFactory.optional(SearchType.NORMAL),
                    GraphQlInputFactory.optional(SearchQueryOptions(
                        order = GraphQlInputFactory.optional(queryOptions.order?.orderType),
                        shopCategoryId = GraphQlInputFactory.optional(queryOptions.shopCategoryId),
                        minPrice = GraphQlInputFactory.optional(queryOptions.run {
                            // A price bound is converted only when it is set, and a null bound
                            // stays null. The max price below follows the same rule.
                            originalMinPrice?.let {
                                PriceConverter.convertPrice(it)
                            }
                        }),
                        maxPrice = GraphQlInputFactory.optional(queryOptions.run {
                            originalMaxPrice?.let {
                                PriceConverter.convertPrice(it)
                            }
                        }),
                        payType = GraphQlInputFactory.optional(queryOptions.payType.joinToString(",")),
                        shippingType = GraphQlInputFactory.optional(queryOptions.shippingType.joinToString(",")),
                        threshold = GraphQlInputFactory.optional(queryOptions.scoreThreshold),
                        isResearch = GraphQlInputFactory.optional(queryOptions.isResearch),
                        preciseSearch = GraphQlInputFactory.optional(queryOptions.isPreciseSearch),
                        itemTagFilters = GraphQlInputFactory.optional(queryOptions.selectedTags.map {
                            // Each selected tag becomes one filter made of its group id and tag
                            // id. With no tags selected, an empty filter list is sent.
                            ItemTagFilter(
                                groupId = GraphQlInputFactory.optional(it.groupId),
                                tagId = GraphQlInputFactory.optional(it.tagId),
                            )
                        }),
                        enableSalePageGroup = GraphQlInputFactory.optional(enableSalePageGroup),
                        salePageGroupIconStyle = GraphQlInputFactory.optional(queryOptions.salePageGroupIconStyle),
                        salePageGroupShowType = GraphQlInputFactory.optional(queryOptions.salePageGroupShowType),
                    )),
                    GraphQlInputFactory.optional(PagingInput(pageInput.pageSize, pageInput.startIndex)),
                )
            ).toResponseFlowable().handleResponse()

        /**
         * Asks for 12 hot keywords for the current member and maps the response through
         * HotKeywordsExtractor. onErrorReturn turns any failure into a normal emission from
         * EmptyListOnError, followed by completion, so subscribers never receive the error. The
         * instance argument is not read.
         */
        fun getHotKeywords(instance: SearchRepo) =
            TorlaNixApiClient.query(
                Android_searchHotKeywordsQuery(
                    memberId = AppConfig.getMemberId(),
                    keywordCount = GraphQlInputFactory.optional(12),
                )
            ).toResponseFlowable().handleResponse()
                .map { HotKeywordsExtractor.instance(it) }
                .onErrorReturn { EmptyListOnError.instance(it) }
    }
}
