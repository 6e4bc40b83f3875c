package com.torlanix.brivanor.barcode.einvoicecarrier

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.dialog.DialogActionCallback
import brivanor.R

/**
 * Shown after the e-invoice carrier was saved: confirm goes on to the carrier (e.g. its
 * barcode) through [actionCallback].onConfirm, cancel just closes ([actionCallback].onCancel).
 */
class FinishedUpdateEInvoiceCarrierDialog : DialogFragment() {

    var actionCallback: DialogActionCallback? = null

    fun setOnBtnClickListener(callback: DialogActionCallback?) {
        actionCallback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.e_invoice_carrier_title)
            .setPositiveButton(R.string.show_e_invoice_carrier_btn) { _, _ ->
                actionCallback?.onConfirm()
                dismiss()
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                actionCallback?.onCancel()
                dismiss()
            }
            .create()
    }
}
