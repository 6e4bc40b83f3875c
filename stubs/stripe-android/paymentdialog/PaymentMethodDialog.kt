// Stand-in for paymentdialog.PaymentMethodDialog (Stripe Android's delete-payment-method dialog factory, moved
// by the shrinker; Stripe is not served): holds the list adapter whose rows its dialog buttons refresh.
package paymentdialog

import com.stripe.android.view.o_2

class PaymentMethodDialog(
    /** The saved-payment-methods adapter the dialog's payment method is listed in. */
    val adapter: o_2,
)
