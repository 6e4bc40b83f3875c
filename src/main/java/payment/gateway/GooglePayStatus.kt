/*
 * Outcome codes for a Google Pay attempt made through Stripe.
 */
package payment.gateway

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName equals its constant's name, so renaming a constant leaves its JSON string
 * unchanged.
 */
internal enum class GooglePayStatus : PaymentStatus {
    @SerializedName("SUCCESS")
    SUCCESS,

    /**
     * The ERROR_ codes cover missing keys, card, country code or payment method id, cancellation
     * and pay errors.
     */
    @SerializedName("ERROR_NO_PUBLISHABLE_KEY")
    ERROR_NO_PUBLISHABLE_KEY,

    @SerializedName("ERROR_NO_MERCHANT_COUNTRY_CODE")
    ERROR_NO_MERCHANT_COUNTRY_CODE,

    @SerializedName("ERROR_NO_CARD")
    ERROR_NO_CARD,

    @SerializedName("ERROR_PAY_CANCEL")
    ERROR_PAY_CANCEL,

    @SerializedName("ERROR_PAY_ERROR")
    ERROR_PAY_ERROR,

    @SerializedName("ERROR_NO_PAYMENT_METHOD_ID")
    ERROR_NO_PAYMENT_METHOD_ID,

    @SerializedName("ERROR_UNKNOWN")
    ERROR_UNKNOWN,
}
