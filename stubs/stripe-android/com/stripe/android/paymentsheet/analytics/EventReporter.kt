// Stand-in for com.stripe.android.paymentsheet.analytics.EventReporter (Stripe Android, not served):
// only its Mode, which the app names.
package com.stripe.android.paymentsheet.analytics

interface EventReporter {
    enum class Mode(val code: String) {
        Complete("complete"),
        Custom("custom");

        override fun toString(): String = code
    }
}
