/*
 * Forwards the launcher's Google Pay readiness answer into the handler's deferred, which payment
 * requests wait on.
 */
package app.payment.googlepay

import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher

class ReadyCallback(
    private val handler: StripeHandler,
) : GooglePayPaymentMethodLauncher.ReadyCallback {

    override fun onReady(isReady: Boolean) {
        handler.readyDeferred.complete(isReady)
    }
}
