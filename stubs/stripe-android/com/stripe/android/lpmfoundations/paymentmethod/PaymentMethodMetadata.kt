// Stand-in for com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata (Stripe Android,
// not served): only the intent the app reads from it.
package com.stripe.android.lpmfoundations.paymentmethod

import com.stripe.android.model.StripeIntent

class PaymentMethodMetadata(val stripeIntent: StripeIntent)
