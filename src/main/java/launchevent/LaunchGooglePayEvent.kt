/*
 * Payment-target JsiEvent payload naming a PaymentServiceProvider and an optional total, held as
 * BigDecimal so decimal amounts keep exact digits instead of binary-float rounding.
 */
package launchevent

import app.jsbridge.JsTargetMethod
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import java.math.BigDecimal
import app.webview6.PaymentServiceProvider

@JsiEvent(eventName = "LaunchGooglePay", method = JsTargetMethod.Payment)
data class LaunchGooglePayEvent(
    @SerializedName("paymentServiceProvider")
    val paymentServiceProvider: PaymentServiceProvider,

    @SerializedName("totalPayment")
    val totalPayment: BigDecimal? = null,
)
