// Stand-in for com.stripe.android.googlepaylauncher.GooglePayEnvironment (Stripe Android, not served).
package com.stripe.android.googlepaylauncher

enum class GooglePayEnvironment(val value: Int) {
    Production(1),
    Test(3),
}
