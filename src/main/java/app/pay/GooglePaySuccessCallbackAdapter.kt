package app.pay

import app.payready.PrimeResultCallback
import cardinfo.CardInfo
import tappay.PrimeCallback

/**
 * Passes the prime of a Google Pay payment on to PrimeResultCallback; the card info is dropped.
 */
class GooglePaySuccessCallbackAdapter(private val callback: PrimeResultCallback) : PrimeCallback {
    override fun onTapPayResult(prime: String?, cardInfo: CardInfo?) {
        // A null prime throws NullPointerException here, as in SuccessCallbackAdapter.
        callback.onSuccess(prime!!)
    }
}
