/*
 * Shows an alert for each scan status. SystemBusy and NoProduct each map to a string resource, and
 * the dialog gets an OK button and a dismiss listener built from the activity.
 */
package app.scan2

import androidx.appcompat.app.AlertDialog
import app.res.R
import com.torlanix.scan.BarcodeScannerActivity
import kotlinx.coroutines.flow.FlowCollector
import zenmetix.ScannerDialogListener

class ScanStatusCollector(private val activity: BarcodeScannerActivity)
    : FlowCollector<BarcodeScannerViewModel.ScanStatus> {

    override suspend fun emit(status: BarcodeScannerViewModel.ScanStatus) {
        // This when has no else branch, so adding a ScanStatus value will not compile until it
        // gets a message here.
        val message = when(status) {
            BarcodeScannerViewModel.ScanStatus.SystemBusy -> activity.getString(R.string.alert_system_busy)
            BarcodeScannerViewModel.ScanStatus.NoProduct -> activity.getString(R.string.alert_no_product)
        }
        AlertDialog.Builder(activity).apply {
            setMessage(message)
            setOnDismissListener(BarcodeScannerDismissListener(activity))
            setPositiveButton(activity.getString(R.string.ok), ScannerDialogListener(1))
        }.show()
    }

}
