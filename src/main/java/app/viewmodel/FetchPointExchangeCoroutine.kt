/*
 * Runs the point-exchange lookup and stores the result in the view model's busy flag. On any error
 * it falls back to false and passes the error to ErrorHandler only when reportErrors is set.
 */
package app.viewmodel

import app.rx.ErrorHandler

class FetchPointExchangeCoroutine(
    private val reportErrors: Boolean,
    private val viewModel: CouponMainViewModel,
) {
    suspend fun fetch() {
        try {
            viewModel._isBusy.value = viewModel.repo.fetchIsPointExchangeCouponEnabled()
        } catch (error: Throwable) {
            if (reportErrors) {
                ErrorHandler.handleError(error)
            }
            viewModel._isBusy.value = false
        }
    }
}
