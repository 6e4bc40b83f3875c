/*
 * The confirm and cancel callback for an UpdateEInvoiceCarrierDialog. Confirming dismisses that
 * dialog. If the presenter's data provider then reports a carrier other than the empty string, it
 * opens a FinishedUpdateEInvoiceCarrierDialog whose button listener is built from the same
 * presenter and activity. Cancelling does nothing.
 */
package app.barcode

import androidx.fragment.app.FragmentActivity
import com.torlanix.brivanor.barcode.einvoicecarrier.FinishedUpdateEInvoiceCarrierDialog
import com.torlanix.brivanor.barcode.einvoicecarrier.UpdateEInvoiceCarrierDialog
import app.dialog.DialogActionCallback

class EInvoiceCarrierUpdateListener(
    private val presenter: BarcodeDialogHelper,
    private val dialog: UpdateEInvoiceCarrierDialog,
    private val activity: FragmentActivity
) :
    DialogActionCallback {

    override fun onConfirm() {
        // The dismiss comes first, so the update dialog is closed even when no follow-up dialog is
        // shown.
        dialog.dismiss()
        if (presenter.barcodeDataProvider.getEinvoiceCarrier() != "") {
            val finishedDialog = FinishedUpdateEInvoiceCarrierDialog()
            finishedDialog.setOnBtnClickListener(OnDialogActionListener(presenter, activity))
            // This tag names the follow-up dialog within the activity's supportFragmentManager.
            finishedDialog.show(activity.supportFragmentManager, "finishedUpdateEInvoiceCarrierDialog")
        }
    }

    override fun onCancel(): Unit = Unit

}
