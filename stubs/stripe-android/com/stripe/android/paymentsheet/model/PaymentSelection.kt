// Stand-in for com.stripe.android.paymentsheet.model.PaymentSelection (Stripe Android, not served):
// the payment option chosen on a sheet.
package com.stripe.android.paymentsheet.model

import com.stripe.android.model.PaymentMethod

sealed class PaymentSelection {
    data object GooglePay : PaymentSelection()
    data object Link : PaymentSelection()
    data class Saved(val paymentMethod: PaymentMethod) : PaymentSelection()
}
