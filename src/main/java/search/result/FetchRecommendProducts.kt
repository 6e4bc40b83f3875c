package search.result

import app.livedata.refreshIfObserved
import app.rx.ErrorHandler
import app.shoppingcart.ShoppingCartHelper.truncateKeyword
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches recommendations for the truncated keyword and stores the count in the repository. Any
 * Throwable is caught, and the error is shown only when needShowErrorMessage is true.
 */
suspend fun CoroutineScope.fetchRecommendProducts(
    needShowErrorMessage: Boolean,
    viewModel: SearchResultViewModel
) {


    try {

        // Refreshes the empty state before the request, and only when it has observers.
        refreshIfObserved(viewModel.lazyEmptyState.value)

        val repository = viewModel.repository

        val truncatedKeyword = truncateKeyword(viewModel.keywordLive.value)

        val response = repository.api.getRecommendations(
            keyword = truncatedKeyword
        )

        // The count is saved before the response is published to lazyResponseState.
        repository.saveRecommendations(response.count)

        viewModel.lazyResponseState.value.value = response

    } catch (restApiError: Throwable) {

        if (needShowErrorMessage)
            ErrorHandler.handleError(restApiError)

    }


}
