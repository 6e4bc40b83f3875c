/*
 * Fetches the standard scan result for one code and channel and reports it through the view model.
 * Found data goes to resultEvents; other outcomes go to statusEvents. loading is true only while
 * the request runs.
 */
package app.scan2

import androidx.lifecycle.viewModelScope
import api.WebApiClient
import app.rx.ErrorHandler
import com.torlanix.base.config.ConfigManager
import kotlinx.coroutines.launch

class FetchStandardScanResultJob(
    private val reportErrors: Boolean,
    private val viewModel: BarcodeScannerViewModel,
    private val code: String,
    private val channel: String) {
    suspend operator fun invoke() {
        try {
            viewModel.loading.value = true
            val response = WebApiClient.getStandardScanResult(ConfigManager.getShopId(), code, channel)
            // API0001 emits the data, API0003 emits NoProduct, and any other return code emits
            // SystemBusy.
            when(response.returnCode) {
                "API0001" -> viewModel.resultEvents.emit(response.data!!)
                "API0003" -> viewModel.statusEvents.emit(BarcodeScannerViewModel.ScanStatus.NoProduct)
                else -> viewModel.statusEvents.emit(BarcodeScannerViewModel.ScanStatus.SystemBusy)
            }
            viewModel.loading.value = false
        } catch (error: Throwable) {
            // reportErrors only controls error reporting; the user still gets SystemBusy on any
            // failure.
            if (reportErrors) {
                ErrorHandler.handleError(error)
            }
            viewModel.viewModelScope.launch {
                viewModel.statusEvents.emit(BarcodeScannerViewModel.ScanStatus.SystemBusy)
            }
        } finally {
            viewModel.loading.value = false
        }
    }
}
