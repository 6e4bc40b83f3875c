/*
 * Turns the combined first-load result of the view model into the page's first row list. onStart
 * raises the loading flag. onNext rebuilds searchItems from the stored history, the hot keywords
 * and, when recommendations are enabled, a loading product row, then publishes the list, stores
 * the collections and requests recommendations. onComplete lowers the flag.
 */
package com.torlanix.search

import app.adapter.item.IntItem
import app.adapter.item.ProductItem
import app.adapter.item.StringListItem
import recommendation.RecommendationResult
import app.rx.ResultObserver

class InitDataObserver(
    private val viewModel: SearchPageViewModel
) : ResultObserver<SearchPageViewModel.InitDataWrapper>() {

    override fun onComplete() {
        viewModel.loadingState.value = SearchUiState.ToggleState(false)
    }

    override fun onNext(wrapper: SearchPageViewModel.InitDataWrapper) {
        val keywords = wrapper.keywords
        val suggestions = StringListItem(0).apply {
            items = keywords
        }

        viewModel.searchItems.apply {
            // Clearing first means the list holds only this load's rows, in the order history,
            // keywords, product.
            clear()
            val buildHistoryItems = viewModel.buildHistoryItems()
            if (buildHistoryItems.isNotEmpty()) {
                addAll(buildHistoryItems)
            }

            if (keywords.isNotEmpty()) {
                // The IntItem(102) row always comes directly before the keyword list row, and both
                // are skipped when there are no keywords.
                add(IntItem(102))
                add(suggestions)
            }

            if (viewModel.repo.isSearchPageRecommendEnabled) {
                add(
                    ProductItem().apply {
                        isLoading = true
                        // The row shows the last known result, or an empty one, until
                        // fetchRecommendProducts sets isLoading to false.
                        result = viewModel.recommendResult.value ?: RecommendationResult()
                    }
                )

                viewModel.fetchRecommendProducts()
            }
        }.also {
            viewModel.searchItemsLiveData.value = it
        }

        viewModel.collections.value = wrapper.collections
        viewModel.fetchRecommendProducts()
    }

    override fun onStart() {
        super.onStart()
        viewModel.loadingState.value = SearchUiState.ToggleState(true)
    }
}
