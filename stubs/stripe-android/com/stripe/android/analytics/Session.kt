// Stand-in for com.stripe.android.analytics.Session (Stripe Android, not served): whether a screen
// owns the local analytics session (with its id) or only observes it. Saved in a SavedStateHandle.
package com.stripe.android.analytics

import java.io.Serializable

sealed interface Session : Serializable {
    data class Owner(val id: String) : Session

    data object Observer : Session {
        private fun readResolve(): Any = Observer
    }
}
