// Stand-in for com.stripe.android.GooglePayJsonFactory (Stripe Android, not served): the app names the
// type only (as an injected dependency); it calls no member.
package com.stripe.android

class GooglePayJsonFactory @JvmOverloads constructor(
    val isJcbEnabled: Boolean = false,
)
