// Stand-ins for com.stripe.android.model.StripeIntent, PaymentIntent and SetupIntent (Stripe Android,
// not served): only what the app reads (setup_future_usage and the payment method options JSON).
package com.stripe.android.model

sealed interface StripeIntent {
    val id: String?
    val clientSecret: String?

    enum class Usage(val code: String) {
        OnSession("on_session"),
        OffSession("off_session"),
        OneTime("one_time");

        companion object {
            fun fromCode(code: String?): Usage? = entries.firstOrNull { it.code == code }
        }
    }
}

data class PaymentIntent(
    override val id: String?,
    override val clientSecret: String?,
    val setupFutureUsage: StripeIntent.Usage? = null,
    val paymentMethodOptionsJsonString: String? = null,
) : StripeIntent

data class SetupIntent(
    override val id: String?,
    override val clientSecret: String?,
    val usage: StripeIntent.Usage? = null,
) : StripeIntent
