// Stand-ins for com.stripe.android.paymentsheet PaymentSheet (only its CustomerConfiguration) and
// IntentConfirmationHandler (only its Factory type) (Stripe Android, not served).
package com.stripe.android.paymentsheet

class PaymentSheet private constructor() {
    data class CustomerConfiguration(
        val id: String,
        val ephemeralKeySecret: String,
    )
}

class IntentConfirmationHandler private constructor() {
    interface Factory
}
