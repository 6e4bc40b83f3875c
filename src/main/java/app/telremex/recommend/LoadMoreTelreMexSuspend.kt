/*
 * Loads one more page of sale pages for the presenter's shop and category with the current filter
 * option, and hands each emitted list to TelreMexCollector. On failure it reports the error when
 * logErrors is set, logs it, and shows a DisplayCodeException's code as the title. Both paths end
 * by hiding loading and clearing isLoadingMore.
 */
package app.telremex.recommend

import android.util.Log
import com.torlanix.base.retrofit.DisplayCodeException
import kotlinx.coroutines.CoroutineScope
import app.rx.ErrorHandler

class LoadMoreTelreMexSuspend(
    private val logErrors: Boolean,
    private val presenter: TelreMexPresenter,
    private val page: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {

        try {
            val isRefreshing = presenter.refreshFlag
            // While refreshFlag is null, nothing is fetched, but loading is still cleared below.
            if (isRefreshing != null) {
                val params = TelreMexParams(
                    categoryId = presenter.categoryId,
                    orderBy = presenter.category,
                    isCuratorable = isRefreshing,
                    filterOption = presenter.filterInfo.selectedTelreMexFilterOption
                )

                presenter.mRepo.fetchSalePagePaging(
                    presenter.shopId,
                    page,
                    params
                ).collect(TelreMexCollector(presenter))
            }
        } catch (ex: Throwable) {
            try {
                if (logErrors) {
                    ErrorHandler.handleError(ex)
                }
                Log.e("TelreMexPresenter", "bff/loadTelreMex: get telreMex error. error: " + ex.stackTrace, ex)
                if (ex is DisplayCodeException) {
                    presenter.view.showTitle(ex.code)
                }
            } finally {
                presenter.view.hideLoading()
                presenter.isLoadingMore = false
            }
            return
        }

        presenter.view.hideLoading()
        presenter.isLoadingMore = false
    }
}
