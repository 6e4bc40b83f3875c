/*
 * Fetches the invite promo code detail for the configured shop and the given id. It maps the
 * result into an InviteCodeDetailDataWrapper and posts it to the view model's LiveData.
 */
package app.invitecode2

import api.WebApiClient
import app.datetime.DateRange
import app.rx.ErrorHandler
import com.torlanix.base.config.ConfigManager
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.fetchDetailData(
    /**
     *  If true do call error handler function.
     */
    withErrorHandle: Boolean = true,
    viewModel: InviteCodeDetailViewModel,
    detailId: Long
) {
    try {
        val detail = WebApiClient.getInvitePromoCodeDetail(
            ConfigManager.getShopId().toLong(),
            detailId
        ).invitePromoCodeDetail
        // A null detail still posts a wrapper with empty strings, a range built from 0L to 0L, and
        // empty lists.
        val detailLiveData = viewModel.detailLiveData
        // Missing fields fall back to empty values
        detailLiveData.postValue(
            InviteCodeDetailDataWrapper(
                detail?.name ?: "",
                DateRange(
                    detail?.startTime?.timeLong ?: 0L,
                    detail?.endTime?.timeLong ?: 0L
                ).also { range -> range.showSpacing = true }.toString(),
                detail?.description ?: "",
                detail?.rules ?: emptyList(),
                detail?.campaign?.description ?: emptyList()
            )
        )
    } catch (error: Throwable) {
        // When this flag is false, any failure is dropped and no value is posted.
        if (withErrorHandle) {
            ErrorHandler.handleError(error)
        }
    }
}
