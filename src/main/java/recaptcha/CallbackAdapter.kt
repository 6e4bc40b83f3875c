/*
 * Turns a TokenRepository's callback token request into a Flowable that emits one token and
 * completes, or fails.
 */
package recaptcha

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

/**
 * target must be a TokenRepository, or the cast throws.
 */
class CallbackAdapter(private val target: Any) : FlowableOnSubscribe<String> {
    override fun subscribe(emitter: FlowableEmitter<String>) {
        (target as TokenRepository).tokenProvider.value.requestToken({ token ->
            emitter.onNext(token)
            emitter.onComplete()
        }, { error ->
            emitter.onError(error)
        })
    }
}
