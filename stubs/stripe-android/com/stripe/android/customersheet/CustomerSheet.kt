// Stand-ins for com.stripe.android.customersheet CustomerSheet (only its Configuration) and
// CustomerSheetViewState (Stripe Android, not served).
package com.stripe.android.customersheet

class CustomerSheet private constructor() {
    data class Configuration(
        val merchantDisplayName: String?,
        val googlePayEnabled: Boolean = false,
    )
}

sealed class CustomerSheetViewState(open val isLiveMode: Boolean) {
    data class Loading(override val isLiveMode: Boolean) : CustomerSheetViewState(isLiveMode)
}
