// Stand-in for com.stripe.android.paymentsheet.addresselement.AddressElementActivityContract (Stripe
// Android, not served): only its Args type.
package com.stripe.android.paymentsheet.addresselement

class AddressElementActivityContract {
    data class Args(
        val publishableKey: String,
        val merchantDisplayName: String? = null,
    )
}
