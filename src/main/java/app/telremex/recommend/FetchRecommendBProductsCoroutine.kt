/*
 * Loads B recommendations for the presenter and moves the view's B wrapper from a loading state to
 * a final one.
 */
package app.telremex.recommend

import app.order.TelreMexRecommendProductBWrapper as RecommendProductBWrapper
import app.rx.ErrorHandler
import recommendation.RecommendationResult

class FetchRecommendBProductsCoroutine(
    private val reportErrors: Boolean,
    private val presenter: TelreMexPresenter
) {

    suspend fun run() {
        try {
            // The view gets isLoading true with an empty result before the repository call
            // suspends.
            presenter.view.showRecommendWrapper(
                RecommendProductBWrapper(
                    isLoading = true,
                    wrapper = RecommendationResult()
                )
            )

            val result = presenter.mRepo.recommendProductBRepo.getRecommendProducts()
            // Products reach the shared card data source before the view gets the non-loading
            // wrapper.
            presenter.mProductCardDataSource.addData(
                result.products
            )
            presenter.view.showRecommendWrapper(
                RecommendProductBWrapper(
                    isLoading = false,
                    wrapper = result
                )
            )
        } catch (t: Throwable) {
            if (reportErrors) {
                ErrorHandler.handleError(t)
            }
            // Any failure, including coroutine cancellation since Throwable is caught, ends with
            // an empty non-loading wrapper, which clears the loading state.
            presenter.view.showRecommendWrapper(
                RecommendProductBWrapper(
                    isLoading = false,
                    wrapper = RecommendationResult()
                )
            )
        }
    }
}
