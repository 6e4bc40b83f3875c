/*
 * Lists the payment providers. Gson reads and writes Stripe under the JSON name PaymentMiddleware.
 */
package app.webview6

import com.google.gson.annotations.SerializedName

enum class PaymentServiceProvider {
	@SerializedName("TapPay")
	TapPay,

	@SerializedName("PaymentMiddleware")
	Stripe,
}
