/*
 * Runs the coupon screen's first load: filter settings, then the list, then the collection of a
 * coupon left pending in preferences. The pending coupon is collected only if the user is logged
 * in, the coupon is found, and it is not a first-download coupon with auto-collect enabled. Errors
 * are reported only when gtmCatchOFF is true, and loading is cleared at the end in every case.
 */
package app.coupon.list

import androidx.lifecycle.viewModelScope
import app.location.AccountGate
import app.localization.LocaleCurrencyHelper
import app.rx.ErrorHandler
import app.settings.LanguageSettings
import com.torlanix.data.model.cytero.v2.CouponActType
import valsanex.CollectingCouponStatus
import coupon.list.compose.CouponListEvent
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun CouponListViewModel.initialFetch(gtmCatchOFF: Boolean) {
    kotlin.runCatching {
        initialized = true
        fetchFilterSetting()
        // The join makes the list finish loading before the pending coupon is looked up.
        fetchCouponList().join()

        val couponId = repo.couponTaskPrefs.pendingCollectCouponId

        // 0 is the preference default and means no coupon is pending.
        if (couponId != 0L && AccountGate.hasLoginSession()) {
            val coupon = repo.findCouponById(couponId)

            if (coupon != null) {
                // A first-download coupon that is auto-drawn elsewhere is not collected here
                if (coupon.actType == CouponActType.FirstDownload && repo.isAutoCollectEnable) {
                    repo.cancelAutoCollect()
                } else {
                    _isLoading.value = true
                    viewModelScope
                        .launch {
                            runCatching {
                                val result = repo.generalCollectCoupon(couponId)
                                _uiState.value = CouponListEvent.StatusChanged(result.status)
                            }.getOrElse {
                                // Cancellation is rethrown so the job can stop instead of showing
                                // a failure status.
                                if (it is CancellationException) throw it
                                ErrorHandler.handleError(it)
                                _uiState.value =
                                    CouponListEvent.StatusChanged(CollectingCouponStatus.MessageStatus())
                            }
                            _isLoading.value = false
                            // The list is refreshed after collecting, but this refresh is not
                            // awaited.
                            fetchCouponList()
                        }.join()
                }
            }
        }
        // This is reached only if no earlier step threw, so a failure keeps the ID stored.
        repo.couponTaskPrefs.pendingCollectCouponId = 0L
        _showNotice.value = !LocaleCurrencyHelper.isPrimaryCurrency(LanguageSettings(repo.context))
    }.getOrElse {
        if (gtmCatchOFF)
            ErrorHandler.handleError(it)
    }
    // This sits outside runCatching, so loading is cleared even after a failure.
    _isLoading.value = false
}
