/*
 * Fetches recommended products for the view model's tags, caches them, and sets emptyLiveData to a
 * finished RecommendA that carries the repository's embed rule. On any failure it sets a
 * RecommendA with no data and isLoading false instead.
 */
package app.category.tagcategory

import app.rx.ErrorHandler
import app.recommend.RecommendA

class RecommendProductsCoroutine(
    private val reportErrors: Boolean,
    private val viewModel: TagCategoryViewModel,
) {
    suspend operator fun invoke() {
        try {
            // This uses setValue rather than postValue, so LiveData requires the call to run on
            // the main thread.
            viewModel.emptyLiveData.value =
                viewModel.tagCategoryRepo.recommendARepo.getRecommendProducts(viewModel.tags)
                    .also { viewModel.cacheProducts(it.products) }
                    .let { recommendA ->
                        RecommendA(
                            data = recommendA,
                            isLoading = false,
                            embedRule = viewModel.tagCategoryRepo.recommendARepo.additionalInfo,
                        )
                    }
        } catch (e: Throwable) {
            if (reportErrors) {
                ErrorHandler.handleError(e)
            }
            viewModel.emptyLiveData.value = RecommendA(isLoading = false)
        }
    }
}
