/*
 * Forwards the content view's dismiss request to the dialog fragment that owns it.
 */
package com.torlanix.product.deliverypayment

class DeliveryPaymentDismissListener(private val dialogFragment: DeliveryPaymentDialogFragment) :
    DeliveryPaymentView.OnDismissListener {

    override fun onDismiss() {
        dialogFragment.dismiss()
    }
}
