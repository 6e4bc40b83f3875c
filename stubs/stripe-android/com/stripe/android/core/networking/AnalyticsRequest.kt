// Stand-ins for com.stripe.android.core.networking.AnalyticsEvent and AnalyticsRequest (Stripe Android
// core, not served): an analytics event name and the request built for it (the parameters to send).
package com.stripe.android.core.networking

interface AnalyticsEvent {
    val eventName: String
}

data class AnalyticsRequest(
    val params: Map<String, Any?>,
    val headers: Map<String, String> = emptyMap(),
) {
    val url: String get() = HOST

    companion object {
        const val HOST = "https://q.stripe.com"
    }
}
