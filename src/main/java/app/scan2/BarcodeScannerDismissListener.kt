/*
 * When a dialog closes, rebinds the scanner activity's camera, but only if its executor already
 * holds a camera provider.
 */
package app.scan2

import android.content.DialogInterface
import com.torlanix.scan.BarcodeScannerActivity

class BarcodeScannerDismissListener(
    private val activity: BarcodeScannerActivity
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.barcodeScannerExecutor.let {
            if (it.cameraProvider != null) {
                it.bindCamera()
            }
        }
    }
}
