/*
 * Creates payment objects and caches the latest one in a companion-level currentPayment that all
 * factory instances share. createPayment always builds a fresh object, while getPayment reuses the
 * cached one when it already has the requested type. Only GooglePay and TalsaRo have
 * implementations.
 */
package app.pay

import android.content.Context

class PaymentFactory(
    private val context: Context,
    private val returnUrl: String,
) {

    constructor(
        context: Context,
    ) : this(
        context,
        ""
    )

    internal companion object {
        var currentPayment: ThirdPartyPayment? = null
    }

    internal fun createPayment(paymentMethod: PaymentMethod2): ThirdPartyPayment {
        // Cleared first, so an unsupported method leaves null and reaches the throw instead of
        // returning the previous payment.
        currentPayment = null
        when (paymentMethod) {
            PaymentMethod2.GooglePay -> {
                currentPayment = GooglePayPayment(context)
            }

            PaymentMethod2.TalsaRo -> {
                currentPayment = TalsaRoPayment(context, returnUrl)
            }

            else -> {}
        }
        // Any method other than GooglePay or TalsaRo throws here.
        return currentPayment as? ThirdPartyPayment
            ?: throw NullPointerException("null cannot be cast to non-null type com.torlanix.module.shoppingcart.payment.ThirdPartySDKPayment")
    }

    /**
     * For example, two GooglePay calls in a row return the same instance with its stored init
     * listener, while a TalsaRo call in between replaces it.
     */
    internal fun getPayment(paymentMethod: PaymentMethod2): ThirdPartyPayment {
        when (paymentMethod) {
            PaymentMethod2.GooglePay -> {
                if (currentPayment !is GooglePayPayment) {
                    currentPayment = GooglePayPayment(context)
                }
            }
            PaymentMethod2.TalsaRo -> {
                if (currentPayment !is TalsaRoPayment) {
                    currentPayment = createPayment(paymentMethod)
                }
            }
            else -> {}
        }
        return currentPayment as? ThirdPartyPayment
            ?: throw NullPointerException("null cannot be cast to non-null type com.torlanix.module.shoppingcart.payment.ThirdPartySDKPayment")
    }
}
