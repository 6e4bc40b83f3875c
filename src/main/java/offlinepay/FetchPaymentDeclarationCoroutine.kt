/*
 * Fetches the offline payment declaration through the view model's repository and publishes the
 * built rows and the loading state.
 */
package offlinepay

import app.rx.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import api2.ApiReturnCode

internal class FetchPaymentDeclarationCoroutine(
    private val coroutineScope: CoroutineScope,
    private val showErrors: Boolean,
    private val viewModel: PaymentDeclarationViewModel
) {
    suspend fun fetch() {
        try {
            val response = viewModel.repo.getPaymentInfo()
            // Rows are posted only when the response exists and its code equals API0001; otherwise
            // the list stays unchanged.
            if (response != null && response.returnCode == ApiReturnCode.API0001.toString()) {
                val payments = response.data
                viewModel.paymentItems.postValue(
                    PaymentDeclarationViewModel.buildDeclarationItems(
                        payments
                    )
                )
            }
        } catch (throwable: Throwable) {
            if (showErrors) {
                ErrorHandler.handleError(throwable)
            }
        } finally {
            // Runs after success, rejection or exception, so loading always ends false.
            viewModel.loading.postValue(false)
        }
    }
}
