// Stand-in for com.stripe.android.model.PaymentMethod (Stripe Android, not served): a payment method
// as the app reads it (its id and type code).
package com.stripe.android.model

data class PaymentMethod(
    val id: String?,
    val type: String? = null,
)
