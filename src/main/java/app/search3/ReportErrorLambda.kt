/*
 * Turns a cart API error into a display key, then posts that key both as a toast and, paired with
 * the throwable, as the error state.
 */
package app.search3

import app.errorcode.ErrorCodeFormatter.ApiHost
import app.shoppingcart2.CheckoutHelper

class ReportErrorLambda(
    private val viewModel: CouponSelectorViewModel,
) : (ApiHost, String, Throwable) -> Unit {
    override fun invoke(
        apiHost: ApiHost,
        message: String,
        error: Throwable,
    ) {
        // When createKey returns null, nothing is posted.
        CheckoutHelper.createKey(apiHost, message)?.let {
            viewModel.toastEvent.postValue(Toast(it))
            viewModel.loadingEvent.postValue(ErrorState(error, it))
        }
    }
}
