/*
 * Clears the carrier dialog's error state when the code field gains focus. If hasError is set, it
 * resets the flag, restores black text and hides the error line. Losing focus changes nothing.
 */
package app.einvoice.listeners

import android.view.View
import android.widget.TextView
import app.resource.ids.ColorRes2
import com.torlanix.brivanor.barcode.einvoicecarrier.UpdateEInvoiceCarrierDialog

class CarrierCodeFocusListener(private val dialog: UpdateEInvoiceCarrierDialog) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            if (dialog.hasError) {
                dialog.hasError = false

                dialog.context?.also {
                    (it.getColor(ColorRes2.cms_color_black)).let {
                        dialog.carrierEditText.setTextColor(it)
                    }
                }

                dialog.carrierErrorText.visibility = TextView.INVISIBLE
            }
        }
    }
}
