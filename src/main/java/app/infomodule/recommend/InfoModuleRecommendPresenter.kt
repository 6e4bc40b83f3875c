/*
 * Loads the recommendation list from the repository in a coroutine on the injected dispatcher and
 * reports to the optional view: the list, the empty state, or nothing on failure. The loading
 * indicator is hidden on request either way. Set `repository` and `dispatcher` before the first
 * fetch.
 */
package app.infomodule.recommend

import app.rx.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch

class InfoModuleRecommendPresenter {
    var view: InfoModuleRecommendView? = null
    var job: Job? = null

    lateinit var repository: InfoModuleRecommendRepo
    lateinit var dispatcher: MainCoroutineDispatcher

    fun fetchListData(shouldHideLoading: Boolean) {
        // Cancels the previous load so a slower earlier request cannot overwrite the newer result.
        job?.cancel()

        // A fresh scope is created per call, so only `job` links this coroutine to later
        // cancellation.
        job = CoroutineScope(dispatcher).launch {
            try {
                val data = repository.getInfoModuleRecommend()
                if (data.isNotEmpty()) {
                    view?.showRecommendList(data)
                } else {
                    view?.showEmptyState()
                }
                if (shouldHideLoading) {
                    view?.hideLoading()
                }
            } catch (t: Throwable) {
                try {
                    val shouldLogError = false
                    if (shouldLogError) {
                        ErrorHandler.handleError(t)
                    }
                } finally {
                    if (shouldHideLoading) {
                        view?.hideLoading()
                    }
                }
            }
        }
    }
}
