/*
 * Runs one promotion-detail load: it posts loading true, fetches through the view model's repo,
 * posts a DetailInfoEvent, and in finally always posts loading false.
 */
package app.promotion.detail2

import app.rx.ErrorHandler
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import promotion5.PromoteDetailState

class SetupDataCoroutine(
    private val reportErrors: Boolean,
    private val viewModel: PromotionDetailInfoViewModel,
    private val promotionId: Int
) {

    suspend fun execute() {
        try {
            viewModel.loadingData.postValue(true)
            val fetchDetailInfoData: PromotionEngineDetailData? =
                viewModel.repo.fetchDetailInfoData(promotionId)
            // A null fetch result still posts an event, with null data.
            viewModel.detailInfoData.postValue(
                DetailInfoEvent(
                    PromoteDetailState.fromPromotionEngineType(fetchDetailInfoData?.PromotionEngineType),
                    fetchDetailInfoData
                )
            )
        } catch (tr: Throwable) {
            // When reportErrors is false, failures are dropped silently and no event is posted.
            if (reportErrors) {
                ErrorHandler.handleError(tr)
            }
        } finally {
            viewModel.loadingData.postValue(false)
        }
    }
}
