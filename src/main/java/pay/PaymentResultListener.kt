package pay

import com.google.android.gms.wallet.PaymentData

/**
 * Receives the outcome of a payment sheet that returned through onActivityResult: the payment
 * data on success, or the message of the error.
 */
interface PaymentResultListener {
    fun onPaymentData(paymentData: PaymentData?)

    fun onError(msg: String)
}
