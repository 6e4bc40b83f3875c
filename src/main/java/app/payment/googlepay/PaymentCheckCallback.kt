package app.payment.googlepay

import k40.d_2
import kotlin.coroutines.Continuation

/**
 * Adapts the SDK readiness callback into a coroutine result of (ready, message). Resuming a second
 * time throws.
 */
class PaymentCheckCallback(private val continuation: Continuation<Pair<Boolean, String>>) : d_2 {
    override fun a(message: String, isReady: Boolean) {
        continuation.resumeWith(
            Result.success(
                Pair(isReady, message)
            )
        )
    }
}
