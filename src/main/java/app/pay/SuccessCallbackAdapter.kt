/*
 * Forwards the prime result to PrimeResultCallback.onSuccess; a null result throws
 * NullPointerException.
 */
package app.pay

import app.payready.PrimeResultCallback
import prime.callback.PrimeSuccessCallback

class SuccessCallbackAdapter(private val callback: PrimeResultCallback):
    PrimeSuccessCallback {
    override fun onSuccess(result: String?) {
        callback.onSuccess(result!!)
    }
}
