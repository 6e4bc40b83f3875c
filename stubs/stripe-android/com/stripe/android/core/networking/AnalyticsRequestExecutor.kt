// Stand-in for com.stripe.android.core.networking.AnalyticsRequestExecutor (Stripe Android core, not
// served): sends an analytics request.
package com.stripe.android.core.networking

fun interface AnalyticsRequestExecutor {
    fun executeAsync(request: AnalyticsRequest)
}
