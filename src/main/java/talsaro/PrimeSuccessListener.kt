/*
 * Turns a successful prime request into a SUCCESS response with an empty message. The prime token
 * is wrapped as data and sent to the page.
 */
package talsaro

import prime.callback.PrimeSuccessCallback
import com.torlanix.nineyiwebview.core.receiver.JsiResultSender

internal class PrimeSuccessListener(
    val callback: JsiResultSender<TalsaRoJsiResponse>,
) : PrimeSuccessCallback {
    override fun onSuccess(prime: String?) {
        callback.send(
            TalsaRoJsiResponse(
                status = TalsaRoStatus.SUCCESS,
                message = "",
                data = TalsaRoTapPayPrime(prime = prime!!),
            ),
        )
    }
}
