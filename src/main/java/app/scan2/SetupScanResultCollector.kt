/*
 * Suspends while collecting the view model's results flow, handing each item to
 * ScanResultCollector for navigation.
 */
package app.scan2

import com.torlanix.scan.BarcodeScannerActivity

class SetupScanResultCollector(private val activity: BarcodeScannerActivity) {
    suspend operator fun invoke() {
        activity.viewModel.results.collect(ScanResultCollector(activity))
    }
}
