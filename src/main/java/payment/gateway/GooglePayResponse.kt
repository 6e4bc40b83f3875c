/*
 * Gson-mapped reply that carries a Google Pay attempt's outcome back to the web page.
 */
package payment.gateway

import app.webview6.PaymentServiceProvider
import com.google.gson.annotations.SerializedName

/**
 * status accepts any PaymentStatus, so either GooglePayStatus or TapPayStatus fits, and data may
 * be null.
 */
data class GooglePayResponse(
    @SerializedName("status")
    private val status: PaymentStatus,
    @SerializedName("message")
    private val message: String,
    @SerializedName("data")
    private val data: GooglePayResult?,
    @SerializedName("paymentServiceProvider")
    private val paymentServiceProvider: PaymentServiceProvider,
)
