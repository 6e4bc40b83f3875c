/*
 * Loads the data for an offline coupon-use screen and drives barcode generation, writing all
 * results into the shared view model. One invoke call does the following: marks loading, reuses
 * cached display data or fetches it, gets barcode data or coupon detail, generates the barcode,
 * and then stores the display data. Failures other than cancellation are published as a
 * CouponVerifyException, and the loading state always ends as FinishLoading.
 */
package app.coupon.offline

import app.errorcode.ErrorCodeFormatter
import app.rx.ErrorHandler
import barcode.CouponVerifiedDetailDataWrapper
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.module.coupon.service.CouponVerifyException
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class LoadOfflineUseDataCoroutine(
    private val reportError: Boolean,
    private val viewModel: CouponOfflineUseViewModel,
) {

    suspend operator fun invoke() {
        try {
            viewModel.loadingState.value = LoadState.Loading
            val result = viewModel.repo.run {
                // Cached display data skips every repository call; since it is written only at the
                // end, any earlier failure leaves it null and the next call fetches again.
                viewModel.displayData.value ?: coroutineScope {
                    with(viewModel.couponInfo) {
                        if (couponType == CouponType.Store) {
                            CouponOfflineUseDisplayData.fromShopCouponDetail(
                                context,
                                getShopCouponDetail(couponId)
                            )
                        } else {
                            // Detail and status run concurrently in this scope; if either fails,
                            // the other is cancelled and the exception reaches the catch below.
                            val couponDetail = async { getCouponDetail(couponId, couponSlaveId) }
                            val couponStatus = async {
                                if (isHistoryCoupon) {
                                    // In preview mode an empty status list is used
                                    CyteRoMemberCyteRoStatusList()
                                } else {
                                    getCouponStatus(
                                        couponId, couponSlaveId, couponType.toLegacyCouponTypeString()
                                    )
                                }
                            }
                            CouponOfflineUseDisplayData.fromCyteRoDetailV2(
                                couponDetail.await(),
                                couponStatus.await(),
                                context
                            )
                        }
                    }
                }
            }
            // Both branches yield an object carrying couponOffline, which feeds the verified info
            // and barcode generation.
            if (!viewModel.couponInfo.isAppVerification) {
                viewModel.getBarcodeData()
            } else {
                viewModel.fetchCouponDetail()
            }.let {

                val couponOffline = it.couponOffline
                // For history coupons, a positive quantity sets hasExchangeLocationId; zero or
                // negative leaves it false.
                if (viewModel.couponInfo.isHistoryCoupon) {
                    viewModel.verifiedInfo.value =
                        CouponVerifiedDetailDataWrapper(
                            timeInfo = couponOffline.validDate.timeLong,
                            storeName = couponOffline.couponLabel,
                            hasExchangeLocationId = couponOffline.quantity > 0
                        )
                }

                coroutineScope {
                    generateBarcodeSuspend(it, viewModel)
                }
            }
            viewModel.displayData.value = result
        } catch (e: Throwable) {

            try {
                // Rethrowing cancellation lets the coroutine stop normally, while finally still
                // resets the loading state.
                if (e is CancellationException) throw e
                if (reportError) {
                    ErrorHandler.handleError(e)
                }

                val error: Throwable? = when (e) {
                    is CouponVerifyException -> {
                        e
                    }

                    else -> {
                        // Any other error becomes a fixed Android error code for this page, so the
                        // original exception is only reported.
                        CouponVerifyException(
                            ErrorCodeFormatter.ApiHost.Android,
                            "004",
                            "01",
                            ErrorCodeFormatter.PageType.CouponOfflineUse
                        )
                    }
                }
                // Setting and then clearing makes the error a one-shot event rather than a lasting
                // state.
                viewModel.verifyError.value = error as CouponVerifyException?
                // 將錯誤事件取出
                viewModel.verifyError.value = null
            } finally {
                viewModel.loadingState.value = LoadState.FinishLoading
            }
            return
        }
        viewModel.loadingState.value = LoadState.FinishLoading
    }
}
