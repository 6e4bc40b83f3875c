/*
 * Reacts to a QueryOptions update in one of two modes, chosen by viewModel.initialLoaded. After
 * the initial load it reports the current filter settings to the analytics tracker and asks the
 * fragment to refresh. Before that, it shows the progress bar, marks the query as a research with
 * a 0.8 score threshold, sends search events to each tracker that is present, starts a NORMAL
 * load, and runs the searchFilters GraphQL query, whose mapped result goes to InitialLoadCallback.
 * The incoming value is not read; options always come from the view model.
 */
package search.result

import analytics.AnalyticsTracker
import analytics.EventTracker
import android.app.Application
import android.view.View
import androidx.core.os.bundleOf
import com.torlanix.base.config.ConfigManager
import com.torlanix.graphql.api.search.Android_searchFiltersQuery
import com.torlanix.graphql.api.type.ItemTagFilter
import com.torlanix.graphql.api.type.SearchQueryOptions
import com.torlanix.graphql.api.type.SearchType
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.search.result.SearchResultFragment
import facebooksdk.FacebookManager
import app.graphqlinput.GraphQlInputFactory as GraphQlInput
import app.telremex.recommend.PriceConverter
import app.resource.ids.StringRes
import app.rx.ResultObserver
import app.rx.SubscriberFactory
import app.torvilin.handleResponse
import app.torvilin.toResponseFlowable
import app.search.EmptySearchFallback
import app.search.SearchFiltersMapper
import app.settings.LanguageSettings
import app.shoppingcart.ShoppingCartHelper

class SearchQueryUpdater(val searchFragment: SearchResultFragment) : Function1<QueryOptions, Unit> {
    override fun invoke(p1: QueryOptions) {
        // initialLoaded picks the path. In the else branch, the option assignments must stay ahead
        // of the load and the query, because both read those options.
        if (searchFragment.viewModel.initialLoaded) {
            val viewModel = searchFragment.viewModel
            val switchCurrency =
                LanguageSettings(searchFragment.requireContext()).switchCurrency2
            val tracker = AnalyticsTracker.getInstance()
            // Values are read as named. payType and shippingType are joined with the default
            // comma-space separator, prices that do not parse become null, and a missing
            // shopCategoryId becomes an empty string.
            val keywords = viewModel.getQueryOptions().payType.joinToString()
            val outOfStockKeywords = viewModel.getQueryOptions().shippingType.joinToString()
            val minPrice = viewModel.getQueryOptions().originalMinPrice?.toDoubleOrNull()
            val maxPrice = viewModel.getQueryOptions().originalMaxPrice?.toDoubleOrNull()
            val rating = viewModel.getQueryOptions().shopCategoryId?.toString() ?: ""
            var accurateSearch: String? = null
            // accurateSearch stays null unless precise search is on; in that case it carries a
            // localized label.
            if (viewModel.getQueryOptions().isPreciseSearch) {
                accurateSearch = viewModel.getApplication<Application>()
                    .getString(StringRes.fa_search_type_accurate_comparison)
            }
            tracker.trackSearchFilter(keywords, outOfStockKeywords,
                minPrice, maxPrice, rating, switchCurrency, accurateSearch)
            searchFragment.onRefresh();
        } else {
            searchFragment.progressBar.visibility = View.VISIBLE
            // Both values travel with the filter query below, as scoreThreshold and isResearch.
            searchFragment.viewModel.getQueryOptions().scoreThreshold = 0.8
            searchFragment.viewModel.getQueryOptions().isResearch = true

            // The same generated id is passed to logEvent2 and to sendV2.
            val analyticsId = AnalyticsTracker.generateSessionId()
            AnalyticsTracker.getInstance()

            // Facebook search event
            val context = searchFragment.context
            val searchType: String? = searchFragment.searchType
            // A null searchType is sent as an empty string here, while the later bundle and
            // builder receive it as null.
            val searchBundle = bundleOf("fb_search_string" to (searchType ?: ""))
            FacebookManager.getInstance().logEvent2(context, "fb_mobile_search", analyticsId, searchBundle)

            val trackingSearchType: String? = searchFragment.searchType
            val tracker = AnalyticsTracker.getInstance()
            // The keyword is truncated before being reported. The result count comes from the
            // current paging state and is left out when there is no state yet.
            val truncatedKeyword = ShoppingCartHelper.truncateKeyword(searchFragment.viewModel.keywordLive.value)
            val result = searchFragment.viewModel.pagingStateData.value
            val total = result?.totalLength

            // Each tracker getter may return null, and a null tracker is simply skipped, so any
            // subset of these events can be sent.
            val firebaseTracker = tracker.facebookTracker
            if (firebaseTracker != null) {
                val bundle = bundleOf("search_term" to truncatedKeyword)
                if (total != null) {
                    bundle.putInt("number_of_result", total)
                }
                bundle.putString("search_type", trackingSearchType)
                firebaseTracker.analytics.logEvent("search", bundle)
            }
            val eventTracker = tracker.gaTracker
            if (eventTracker != null) {
                val builder = EventTracker.EventBuilder()
                builder.addParam(truncatedKeyword, "search_term")
                builder.addParam(trackingSearchType, "search_type")
                if (total != null) {
                    builder.addParam(total, "number_of_result")
                }
                builder.setEventName("search")
                val params: HashMap<String, String> = builder.buildStringParams()
                eventTracker.dispatcher.sendV2(params, analyticsId)
            }
            // A null truncated keyword becomes an empty string for this tracker and for the state
            // map below.
            tracker.crmTracker?.trackSearch(truncatedKeyword ?: "")
            val adobeTracker = tracker.mujiTracker
            if (adobeTracker != null) {
                val map: MutableMap<String, String> = LinkedHashMap()
                map["&&v1"] = truncatedKeyword ?: ""
                map["&&events"] = "event1"
                adobeTracker.trackState("MP:tw:search:result", map)
            }

            // The NORMAL load starts before the filter query, and both see the flags set above.
            searchFragment.viewModel.loadByType(LoadType.NORMAL, searchFragment.isSearchByPartNumber)

            val viewModel = searchFragment.viewModel
            val isPartNumber = searchFragment.isSearchByPartNumber
            val keywords = ShoppingCartHelper.truncateKeyword(viewModel.keywordLive.value)
            val queryOptions = viewModel.getQueryOptions()
            val shopId = ConfigManager.getShopId()
            val searchTypeInput = if (isPartNumber) {
                GraphQlInput.of(SearchType.PARTNUMBER)
            } else {
                GraphQlInput.of(SearchType.NORMAL)
            }
            val orderTypeInput = GraphQlInput.of(queryOptions.order?.orderType)
            val ratingInput = GraphQlInput.of(queryOptions.shopCategoryId)
            // Prices are converted only when present. Lists are joined with a bare comma here, so
            // payType of a and b becomes "a,b", whereas the tracking string above is "a, b".
            val minPriceInput = GraphQlInput.of(queryOptions.originalMinPrice?.let { PriceConverter.convertPrice(it) })
            val maxPriceInput = GraphQlInput.of(queryOptions.originalMaxPrice?.let { PriceConverter.convertPrice(it) })
            val keywordsInput = GraphQlInput.of(queryOptions.payType.joinToString(","))
            val outOfStockInput = GraphQlInput.of(queryOptions.shippingType.joinToString(","))
            val thresholdInput = GraphQlInput.of(queryOptions.scoreThreshold)
            val newSearchInput = GraphQlInput.of(queryOptions.isResearch)
            val accurateInput = GraphQlInput.of(queryOptions.isPreciseSearch)
            // Each selected tag becomes an ItemTagFilter built from its group id and tag id.
            val tagFilters = queryOptions.selectedTags.map { tag ->
                ItemTagFilter(GraphQlInput.of(tag.groupId), GraphQlInput.of(tag.tagId))
            }
            val output = GraphQlInput.of(
                SearchQueryOptions(
                    orderTypeInput, ratingInput, minPriceInput, maxPriceInput, keywordsInput,
                    outOfStockInput, thresholdInput, newSearchInput, accurateInput,
                    itemTagFilters = GraphQlInput.of(tagFilters),
                    enableSalePageGroup = GraphQlInput.of(queryOptions.enableSalePageGroup)
                )
            )
            val query = Android_searchFiltersQuery(
                shopId, keywords, searchTypeInput, output
            )
            // onErrorReturn replaces an error with the EmptySearchFallback value, so the
            // subscriber receives a value instead of an error.
            val searchResult = TorlaNixApiClient.query(query).toResponseFlowable().handleResponse()
                .map(SearchFiltersMapper)
                .onErrorReturn(EmptySearchFallback)
            val observer: ResultObserver<Any> = searchResult
                .doOnNext(InitialLoadCallback(viewModel))
                .subscribeWith(SubscriberFactory.createSilentSubscriber())
            // The subscription is kept in the view model's disposables so it can be disposed with
            // the rest of that work.
            viewModel.disposables.add(observer)
        }
    }
}
