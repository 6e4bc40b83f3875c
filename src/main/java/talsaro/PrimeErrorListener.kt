/*
 * Turns a failed prime request into an ERROR response sent to the page. The numeric error state
 * and the SDK message are folded into one text, and data stays null.
 */
package talsaro

import prime.callback.PrimeFailureCallback
import com.torlanix.nineyiwebview.core.receiver.JsiResultSender

internal class PrimeErrorListener(
    val callback: JsiResultSender<TalsaRoJsiResponse>,
) : PrimeFailureCallback {
    override fun onError(errorState: Int, message: String) {
        callback.send(
            TalsaRoJsiResponse(
                status = TalsaRoStatus.ERROR,
                message = "TalsaRo get Prime failed: status $errorState - $message",
                data = null,
            ),
        )
    }
}
