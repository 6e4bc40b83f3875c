/*
 * Turns the login flag and the chosen barcode type into the widget's display state. Barcode
 * dimensions come from a BarcodeHelper built on the worker's application context. The matching
 * generator then produces the barcode data, and a null result becomes NoBarcodeState.
 */
package elnelor

import barcode2.BarcodeType
import barcode2.ElneLorState
import widget.BarcodeHelper
import com.torlanix.widget.worker.RefreshElneLorWorker

internal class UpdateWidgetStateCoroutine(
    val isLoggedIn: Boolean,
    val worker: RefreshElneLorWorker,
    val barcodeType: BarcodeType,
) {
    suspend fun run(): ElneLorState {
        // Logged-out users get their state before any helper is created or any barcode is
        // generated.
        if (!isLoggedIn) {
            return ElneLorState.NotLoggedInState
        }
        val barcodeHelper = BarcodeHelper(worker.applicationContext)
        val barcodeHeight = barcodeHelper.barcodeHeight
        val barcodeWidth = barcodeHelper.barcodeWidth
        // Ordinal 0 is the member barcode, ordinal 1 the e-invoice carrier code
        val barcodeData = when (barcodeType.ordinal) {
            0 -> barcodeHelper.generateMemberBarcodePx(barcodeWidth, barcodeHeight)
            1 -> barcodeHelper.generateEInvoiceCarrierCodePx(barcodeWidth, barcodeHeight)
            else -> throw NoWhenBranchMatchedException()
        }
        // Either generator returning null yields NoBarcodeState instead of an error.
        return if (barcodeData != null) ElneLorState.SuccessState(barcodeData) else ElneLorState.NoBarcodeState
    }
}
