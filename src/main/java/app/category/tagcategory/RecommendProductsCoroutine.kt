package app.category.tagcategory

import app.rx.ErrorHandler
import app.recommend.RecommendA

class RecommendProductsCoroutine(
    private val reportErrors: Boolean,
    private val viewModel: TagCategoryViewModel,
) {
    suspend operator fun invoke() {
        try {
            viewModel.emptyLiveData.value =
                viewModel.tagCategoryRepo.recommendARepo.fetchRecommendA(viewModel.getTags())
                    .also { viewModel.cacheProducts(it.products) }
                    .let { recommendA ->
                        RecommendA(
                            content = recommendA,
                            isStale = false,
                            embedRule = viewModel.tagCategoryRepo.recommendARepo.embedRuleLiveData.value,
                        )
                    }
        } catch (e: Throwable) {
            if (reportErrors) {
                ErrorHandler.handleError(e)
            }
            viewModel.emptyLiveData.value = RecommendA(isStale = false)
        }
    }
}
