package app.telremex.recommend

import app.rx.ErrorHandler
import recommendation.RecommendationResult

class FetchRecommendAProductsCoroutine(
    private val reportErrors: Boolean,
    private val presenter: TelreMexPresenter
) {

    suspend fun run() {
        try {
            val result = presenter.mRepo.recommendProductARepo.getRecommendProducts()
            // The stored state is a copy of the result, and the same state is then sent to the
            // view.
            presenter.mRepo.state = result.copy()
            // Products are cached before display so later lookups find them.
            presenter.mProductCardDataSource.addData(result.products)
            presenter.view.showRecommendProducts(
                presenter.createFooterState(false, presenter.mRepo.state)
            )
        } catch (t: Throwable) {
            // The view always gets a wrapper, empty on failure; only reporting is optional.
            if (reportErrors) {
                ErrorHandler.handleError(t)
            }
            presenter.view.showRecommendProducts(
                presenter.createFooterState(false, RecommendationResult())
            )
        }
    }
}
