/*
 * Suspends while collecting the view model's statusEvents, showing each status as an alert through
 * ScanStatusCollector.
 */
package app.scan2

import com.torlanix.scan.BarcodeScannerActivity

class SetupScanStatusCollector(private val activity: BarcodeScannerActivity) {
    suspend operator fun invoke() {
        activity.viewModel.statusEvents.collect(ScanStatusCollector(activity))
    }
}
