/*
 * Handles a dialog button click according to kind: it either runs a coupon dialog's optional
 * negative action or binds the barcode scanner's camera. The target is cast without a check, so
 * kind and target type must match or onClick throws ClassCastException.
 */
package coupon.dialog

import android.content.DialogInterface
import com.torlanix.scan.BarcodeScannerActivity

// kind 0: negative button of a coupon dialog; any other kind: barcode scanner dialog button
class ButtonClickListener(
    private val target: Any,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(
        _dialog: DialogInterface,
        _which: Int,
    ) {
        when (kind) {
            0 -> {
                val behavior = target as GiftCouponCollector.DialogBehavior
                val negativeBehavior = behavior.negativeBehavior
                if (negativeBehavior != null) {
                    negativeBehavior.invoke()
                }
            }
            else -> {
                val activity = target as BarcodeScannerActivity
                val executor = activity.barcodeScannerExecutor
                // Binding is skipped while cameraProvider is null, so a click before the provider
                // exists does nothing.
                if (executor.cameraProvider != null) {
                    executor.bindCamera()
                }
            }
        }
    }
}
