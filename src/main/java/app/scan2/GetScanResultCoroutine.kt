/*
 * Looks up a barcode for the configured shop on the IO dispatcher and writes the outcome into a
 * ScanResultViewModel's state. A return code other than API0001, or any thrown error, sets error.
 * A successful response sets empty, and also sets result when data is present. loading is cleared
 * on every path through the finally block.
 */
package app.scan2

import api.scanResultCall
import app.rx.ErrorHandler
import com.torlanix.base.config.ConfigManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetScanResultCoroutine(
    private val viewModel: ScanResultViewModel,
    private val barcode: String,
    private val showErrors: Boolean
) {
    suspend operator fun invoke() {
        try {
            try {
                val shopId = ConfigManager.getShopId()
                val response = withContext(Dispatchers.IO) { scanResultCall(shopId, barcode) }
                // Any return code other than API0001 is treated as a failed lookup
                if (response.returnCode != "API0001") {
                    viewModel.error.value = true
                } else {
                    val data = response.data
                    if (data == null) {
                        viewModel.empty.value = true
                    } else {
                        viewModel.empty.value = false
                        viewModel.result.value = data
                    }
                }
            } catch (t: Throwable) {
                // showErrors only decides whether ErrorHandler sees the throwable; error is set
                // either way.
                if (showErrors) {
                    ErrorHandler.handleError(t)
                }
                viewModel.error.value = true
            }
        }
        finally {
            // Runs even when the lookup throws, so the loading state cannot stay on.
            viewModel.loading.value = false
        }
    }
}
