// Stand-in for com.stripe.android.googlepaylauncher.GooglePayRepository (Stripe Android, not served):
// tells whether Google Pay can be used. The stand-in's own repository answers no.
package com.stripe.android.googlepaylauncher

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

fun interface GooglePayRepository {
    fun isReady(): Flow<Boolean>

    companion object {
        /** Google Pay is not available (no Google Pay services here). */
        val Disabled: GooglePayRepository = GooglePayRepository { flowOf(false) }
    }
}
