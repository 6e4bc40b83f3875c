/*
 * Fetches the carrier code through the view model's repo and posts it to messageLiveData; errors
 * are reported only when shouldReportError is set, and loading is cleared afterward.
 */
package app.einvoice.listeners

import app.rx.ErrorHandler
import com.torlanix.brivanor.barcode.einvoicecarrier.EInvoiceCarrierViewModel

internal suspend fun getCarrierCodeCoroutine(
    shouldReportError: Boolean,
    viewModel: EInvoiceCarrierViewModel,
) {
    try {
        val carrierCode = viewModel.repo.getCarrierCode()
        viewModel.messageLiveData.postValue(carrierCode)
    } catch (error: Throwable) {
        if (shouldReportError) {
            ErrorHandler.handleError(error)
        }
    } finally {
        viewModel.loadingLiveData.postValue(false)
    }

}
