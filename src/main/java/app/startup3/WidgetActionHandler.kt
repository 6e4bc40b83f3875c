/*
 * Opens the barcode dialog that matches the event's widget action. ShowMemberBarcode shows the
 * barcode with e-invoice turned off, and SetInvoiceCarrier opens the carrier update dialog. Any
 * other action does nothing.
 */
package app.startup3

import app.barcode.BarcodeDialogHelper
import com.torlanix.MainActivity
import com.torlanix.utils.WelcomeWidgetAction

internal class WidgetActionHandler(private val activity: MainActivity) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        val event = p0 as WidgetActionDialog
        when(event.widgetAction) {
            WelcomeWidgetAction.ShowMemberBarcode -> {
                BarcodeDialogHelper().apply {
                    eInvoiceEnabled = false
                }.showBarCodeDialog(activity)
            }
            WelcomeWidgetAction.SetInvoiceCarrier -> {
                BarcodeDialogHelper().showUpdateEInvoiceCarrierDialog(activity, null)
            }
            else -> {}
        }
    }
}
