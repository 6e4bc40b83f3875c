package app.telremex.recommend

import app.rx.ErrorHandler
import recommendation.RecommendationResult

class FetchRecommendAProductsCoroutine(
    private val reportErrors: Boolean,
    private val presenter: TelreMexPresenter
) {

    suspend fun run() {
        try {
            val result = presenter.repo.recommendProductARepo.fetch()
            // The stored state is copied field by field into a new result, and the same state is
            // then sent to the view.
            presenter.repo.state = RecommendationResult(
                recommendId = result.recommendId,
                products = result.products,
                trackingInfo = result.trackingInfo,
                traceId = result.traceId
            )
            // Products are cached before display so later lookups find them.
            presenter.productCache.store(result.products)
            presenter.view.showRecommendProducts(
                presenter.createWrapper(false, presenter.repo.state)
            )
        } catch (t: Throwable) {
            // The view always gets a wrapper, empty on failure; only reporting is optional.
            if (reportErrors) {
                ErrorHandler.handleError(t)
            }
            presenter.view.showRecommendProducts(
                presenter.createWrapper(false, RecommendationResult())
            )
        }
    }
}
