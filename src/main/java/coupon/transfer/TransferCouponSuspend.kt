/*
 * Sends the coupon transfer request for a phone number and publishes the outcome as an event on
 * the view model. It reads the selected country and the two request timestamps from view model
 * state, and does nothing when any of them is missing. The API return code is mapped to a success,
 * an invalid-coupon error or a general error.
 */
package coupon.transfer

import api.CouponApi
import app.rx.ErrorHandler
import com.torlanix.base.config.ConfigManager
import transfer.TransferResult
import api2.ApiReturnCode

internal suspend fun CouponTransferViewModel.transferCoupon(throwError: Boolean, phoneNumber: String) {
    try {
        val selectedCountryCode = countries.value?.find { it.isSelected }
        val requestTimestamp = requestTimestamp
        val previousRequestTimestamp = previousRequestTimestamp

        // Returning here still runs the finally block, so the loading flag is cleared even when no
        // request is sent.
        if (requestTimestamp == null || previousRequestTimestamp == null || selectedCountryCode == null) {
            return
        }

        // The two request timestamps carry the coupon id and the coupon slave id (see
        // CouponTransferFragment), sent with the shop, the phone number and its country alias code.
        val response = CouponApi.transferCoupon(
            ConfigManager.getShopId(),
            requestTimestamp,
            previousRequestTimestamp,
            phoneNumber,
            selectedCountryCode.aliasCode,
        )

        // Every return code other than API0001 and API0004 becomes a general error, and a missing
        // message becomes an empty string.
        val result = when (ApiReturnCode.from(response.returnCode)) {
            ApiReturnCode.API0001 -> TransferResult.TransferSuccess
            ApiReturnCode.API0004 -> TransferResult.OnTransferCouponInvalidError(response.message ?: "")
            else -> TransferResult.OnTransferError(response.message ?: "")
        }
        _event.value = result
    } catch (t: Throwable) {
        if (throwError) {
            ErrorHandler.handleError(t)
        }
    } finally {
        // The finally block runs after success, early return and failure alike, so loading is
        // always switched off.
        _loading.value = false
    }
}
