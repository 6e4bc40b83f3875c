package search.result

import app.livedata.refreshIfObserved
import app.rx.ErrorHandler
import app.shoppingcart.ShoppingCartHelper.truncateKeyword
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches recommendations for the truncated keyword and stores the count in the repository. A
 * cancellation is rethrown; any other Throwable is caught, and the error is shown only when
 * needShowErrorMessage is true.
 */
suspend fun CoroutineScope.fetchRecommendProducts(
    needShowErrorMessage: Boolean,
    viewModel: SearchResultViewModel
) {


    try {

        // Refreshes the empty state before the request, and only when it has observers.
        viewModel.lazyEmptyState.value.refreshIfObserved()

        val repository = viewModel.repository

        val truncatedKeyword = truncateKeyword(viewModel.keywordLive.value)

        val response = repository.fetchSearchResultPageRecommendProducts(truncatedKeyword)

        // The products are cached before the response is published to lazyResponseState, so the
        // product cards refreshed by its observer find them.
        repository.cacheProducts(response.products)

        viewModel.lazyResponseState.value.value = response

    } catch (restApiError: Throwable) {

        if (restApiError is CancellationException) throw restApiError

        if (needShowErrorMessage)
            ErrorHandler.handleError(restApiError)

    }


}
