/*
 * Dispatches a click by type. Type 0 cancels and closes the finished carrier dialog, and 1 tells
 * the checkout radio view's optional listener that it was dismissed. Any other value collapses the
 * payment rows other than the clicked one, and the target must be of the class its type expects.
 */
package app.einvoice.listeners

import android.view.View
import app.salepage.shipping.PaymentItemBuilder
import app.shoppingcart.checkout2.CheckoutRadioView
import com.torlanix.brivanor.barcode.einvoicecarrier.FinishedUpdateEInvoiceCarrierDialog

class CarrierFinishClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                target as FinishedUpdateEInvoiceCarrierDialog
                target.actionCallback?.onCancel()
                target.dismiss()
            }
            1 -> {
                target as CheckoutRadioView
                target.checkListener?.onDismiss()
            }
            else -> {
                target as PaymentItemBuilder
                target.collapseOthers(v)
            }
        }
    }
}
