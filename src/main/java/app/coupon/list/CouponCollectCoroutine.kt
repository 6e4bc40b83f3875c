package app.coupon.list

import app.rx.ErrorHandler
import coupon.list.compose.CouponListEvent
import valsanex.CollectingCouponStatus
import kotlin.coroutines.cancellation.CancellationException

/**
 * Collects one coupon from the list: reports the result as a status change, clears loading and
 * reloads the list. The caller sets loading before launching it.
 */
internal class CouponCollectCoroutine(
    private val reportError: Boolean,
    private val viewModel: CouponListViewModel,
    private val couponId: Long,
) {
    suspend operator fun invoke() {
        with(viewModel) {
            runCatching {
                val result = repo.generalCollectCoupon(couponId)
                _uiState.value = CouponListEvent.StatusChanged(result.status)
            }.getOrElse {
                if (it is CancellationException) throw it
                // The handler gets the error only when asked to; the status change is reported
                // either way, as an empty message, so the UI still reacts.
                if (reportError) {
                    ErrorHandler.handleError(it)
                }
                _uiState.value = CouponListEvent.StatusChanged(CollectingCouponStatus.MessageStatus())
            }
            _isLoading.value = false
            fetchCouponList()
        }
    }
}
