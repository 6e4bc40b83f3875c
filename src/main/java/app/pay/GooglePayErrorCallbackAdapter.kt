/*
 * Calls AppUtils.initConfig, then forwards the failure message to onFailure; the code is dropped,
 * and a null message throws.
 */
package app.pay

import app.payready.PrimeResultCallback
import com.torlanix.utils.AppUtils
import prime.callback.PrimeFailureCallback

class GooglePayErrorCallbackAdapter(private val callback: PrimeResultCallback) :
    PrimeFailureCallback {
    override fun onError(code: Int, message: String?) {
        AppUtils.initConfig()
        callback.onFailure(message!!)
    }
}
