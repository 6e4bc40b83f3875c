/*
 * Bridges the ready-to-pay callback into a coroutine by resuming the given continuation once with
 * the pair (isReady, message).
 */
package app.payment.googlepay

import prime.callback.ReadyToPayCallback
import kotlin.coroutines.Continuation

class PaymentCheckCallback(private val continuation: Continuation<Pair<Boolean, String>>) : ReadyToPayCallback {
    override fun onResult(message: String, isReady: Boolean) {
        continuation.resumeWith(
            Result.success(
                Pair(isReady, message)
            )
        )
    }
}
