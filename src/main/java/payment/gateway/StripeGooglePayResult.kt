/*
 * The Stripe form of the Google Pay result data.
 */
package payment.gateway

import com.google.gson.annotations.SerializedName

/**
 * Holds only the payment method id.
 */
internal data class StripeGooglePayResult(
    @SerializedName("paymentMethodId")
    private val paymentMethodId: String,
) : GooglePayResult
