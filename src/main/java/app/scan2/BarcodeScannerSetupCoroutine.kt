/*
 * Suspends while collecting the activity view model's loading flow, passing each value to a
 * ScanVisibilityCollector.
 */
package app.scan2

import com.torlanix.scan.BarcodeScannerActivity

class BarcodeScannerSetupCoroutine(
    private val activity: BarcodeScannerActivity
) {
    suspend operator fun invoke() {
        activity.viewModel.loading.collect(ScanVisibilityCollector(activity))
    }
}
