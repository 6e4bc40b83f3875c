/*
 * Maps the Google Pay readiness check onto the payment's init listener: onReady if available,
 * otherwise onError with the message.
 */
package app.pay

import com.torlanix.utils.AppUtils
import prime.callback.ReadyToPayCallback

class InitCallbackAdapter(val payment: GooglePayPayment): ReadyToPayCallback {
    override fun onResult(message: String?, isAvailable: Boolean) {
        if (isAvailable) {
            payment.callback?.onReady()
        } else {
            AppUtils.initConfig()
            payment.callback?.onError(message!!)
        }
    }
}
