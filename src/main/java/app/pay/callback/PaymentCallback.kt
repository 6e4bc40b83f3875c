/*
 * Declares the callbacks a payment flow uses to report its outcome, its progress, and the URLs or
 * schemes it meets.
 */
package app.pay.callback

interface PaymentCallback {
    fun onPaymentResult(payResult: String?)

    fun onPaymentCancel()

    fun onPaymentFailure(failReason: String?)

    fun setProcessing(isProcessing: Boolean)

    fun onStart()

    fun onFinish()

    fun onReturnUrl(url: String?)

    fun onPaymentPending(description: String?)

    fun onScheme(scheme: String?)

    fun onDismiss()
}
