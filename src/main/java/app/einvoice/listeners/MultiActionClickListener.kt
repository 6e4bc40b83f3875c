/*
 * Dispatches a click by type. Type 0 confirms and closes the carrier dialog fragment, and 1 shows
 * the summary's NTD detail anchored on the clicked view. Any other value notifies the delivery
 * payment view's optional dismiss listener.
 */
package app.einvoice.listeners

import android.view.View
import com.torlanix.brivanor.barcode.einvoicecarrier.EInvoiceCarrierDialogFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.SummaryLayout
import com.torlanix.product.deliverypayment.DeliveryPaymentView

/**
 * using item type to distinguish different listeners
 */
class MultiActionClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                target as EInvoiceCarrierDialogFragment
                target.actionCallback?.onConfirm()
                target.dismiss()
            }
            1 -> {
                target as SummaryLayout
                // The clicked view is required here, and a null view throws NullPointerException.
                SummaryLayout.showNtdDetail(target, v!!)
            }
            else -> {
                target as DeliveryPaymentView
                target.dismissListener?.onDismiss()
            }

        }
    }

}
