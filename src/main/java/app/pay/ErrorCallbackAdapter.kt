/*
 * Forwards a prime failure's message to PrimeResultCallback.onFailure and drops the numeric code.
 */
package app.pay

import app.payready.PrimeResultCallback
import prime.callback.PrimeFailureCallback

class ErrorCallbackAdapter(private val callback: PrimeResultCallback):
    PrimeFailureCallback {
    override fun onError(code: Int, message: String) {
        callback.onFailure(message)
    }
}
