// Stand-in for com.stripe.android.link.LinkConfiguration (Stripe Android, not served): the Link
// settings the app passes around (type only).
package com.stripe.android.link

import com.stripe.android.model.StripeIntent

data class LinkConfiguration(
    val stripeIntent: StripeIntent,
    val merchantName: String,
    val merchantCountryCode: String?,
)
