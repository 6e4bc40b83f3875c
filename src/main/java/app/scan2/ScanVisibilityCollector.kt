/*
 * Makes the activity's progress bar visible for each true value collected and sets it to GONE,
 * taking no layout space, for each false one.
 */
package app.scan2

import android.view.View
import com.torlanix.scan.BarcodeScannerActivity
import kotlinx.coroutines.flow.FlowCollector

class ScanVisibilityCollector(
   private val activity: BarcodeScannerActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.progressBar.visibility = if (value) View.VISIBLE else View.GONE
    }
}
