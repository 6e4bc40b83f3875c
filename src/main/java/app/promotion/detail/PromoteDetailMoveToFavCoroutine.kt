/*
 * Sends the sale page id with the outer member code to WebApiClient.getTraceSalePageInsertItem and
 * collects the resulting flow with PromoteMoveToFavCollector. The collector receives the
 * presenter, list position, sale page and favorite ids and the basket items, and it handles each
 * emitted result.
 */
package app.promotion.detail

import api.WebApiClient
import app.rx.ErrorHandler
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import kotlinx.coroutines.CoroutineScope

internal class PromoteDetailMoveToFavCoroutine(private val reportErrors: Boolean, private val presenter: PromoteDetailPresenter, private val salePageId: Long, private val favoriteId: Long, private val basketItems: List<PromotionEngineCalculateSalePage>, private val position: Int) {

    suspend fun invoke(scope: CoroutineScope) {
        try {
            WebApiClient.getTraceSalePageInsertItem(salePageId.toString(), ConfigManager.getOuterMemberCode()).collect(
                PromoteMoveToFavCollector(
                    presenter = presenter,
                    position = position,
                    salePageId = salePageId,
                    favoriteId = favoriteId,
                    basketItems = basketItems
                )
            )
        } catch (throwable: Throwable) {

            if (reportErrors) {
                ErrorHandler.handleError(throwable)
            }
        } finally {
            // Loading is hidden whether collection completes or throws.
            presenter.view.hideLoading()
        }
    }
}
