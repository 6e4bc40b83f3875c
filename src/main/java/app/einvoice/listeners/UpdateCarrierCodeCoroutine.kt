/*
 * Sends a new carrier code through the repo and turns the outcome into a CarrierState on
 * stateLiveData: Success when the result reports success, otherwise Failed with its message.
 */
package app.einvoice.listeners

import app.rx.ErrorHandler
import com.torlanix.brivanor.barcode.einvoicecarrier.CarrierState
import com.torlanix.brivanor.barcode.einvoicecarrier.EInvoiceCarrierViewModel

internal suspend fun updateCarrierCodeCoroutine(
    shouldReportError: Boolean,
    viewModel: EInvoiceCarrierViewModel,
    carrierCode: String,
) {
    try {
        val result = viewModel.repo.updateCarrierCode(carrierCode)
        if (result.isSuccess) {
            viewModel.stateLiveData.postValue(CarrierState.Success)
        } else {
            viewModel.stateLiveData.postValue(CarrierState.Failed(result.message ?: ""))
        }
    } catch (error: Throwable) {
        if (shouldReportError) {
            ErrorHandler.handleError(error)
        }
        // A thrown error still posts Failed, with an empty message, so observers always receive an
        // outcome.
        viewModel.stateLiveData.postValue(CarrierState.Failed(""))
    } finally {
        viewModel.loadingLiveData.postValue(false)
    }
}
