/*
 * Sends a promo code through the repository and reports the outcome as view-model events. On
 * API0001 it clears the input, then recalculates with the code for KOL and MGO types or passes the
 * whole response to handleDispatchResponse. Any other code posts the server message as a dialog. A
 * thrown error posts a failure toast, and loading is cleared in every case.
 */
package app.search3

import app.rx.ErrorHandler
import app.shoppingcart2.StringResourceIds
import api2.ApiReturnCode
import com.torlanix.data.model.cytero.DispatchCodeType

suspend fun `$dispatchCouponCoroutine`(
    showErrorDetail: Boolean,
    viewModel: CouponSelectorViewModel,
    promoCode: String
) {
    try {
        val response = viewModel.repository.dispatchPromoCode(promoCode)
        val apiReturnCode = ApiReturnCode.from(response?.returnCode)
        val apiReturnCode2 = ApiReturnCode.API0001
        when (apiReturnCode) {
            apiReturnCode2 -> {
                viewModel.errorEvent.postValue(ClearInputEvent())
                val dispatchCouponResponse = response?.dispatchResult
                val enum = if (dispatchCouponResponse == null) null else dispatchCouponResponse.promoCodeType
                // Promo code types mapped to 1 or 2 are applied by recalculating the cart
                when (enum) {
                    DispatchCodeType.KOLCode, DispatchCodeType.MGOCode -> viewModel.calculatePromoCode(promoCode)
                    else -> viewModel.handleDispatchResponse(response)
                }
            }
            else -> {
                // A null response or a null message gives empty dialog text.
                val message = response?.message ?: ""
                viewModel.matchErrorEvent.postValue(DialogMessage(message))
            }
        }
    } catch (e: Throwable) {
        // showErrorDetail only decides whether the error goes to ErrorHandler. The toast is posted
        // either way.
        if (showErrorDetail) {
            ErrorHandler.handleError(e)
        }
        val context = viewModel.repository.context
        viewModel.toastEvent.postValue(
        Toast(context.getString(StringResourceIds.shoppingcart_coupon_selector_dispatch_fail)))
    } finally {
        // Runs after a success, an error code or an exception, so the loading flag set by the
        // caller is cleared.
        viewModel.isLoading.postValue(false)
    }
}
