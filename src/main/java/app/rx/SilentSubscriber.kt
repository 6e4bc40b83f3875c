package app.rx

import android.util.Log

/**
 * Subscriber that passes each item to [action] and only logs errors.
 */
class SilentSubscriber<T>(val action: (T) -> Unit) : ResultObserver<T>() {
    /**
     * Errors are logged only, with no report or toast.
     */
    override fun onError(e: Throwable) {
        Log.e("SilentSubscriber", e.toString(), e)
    }

    override fun onNext(t: T) {
        action(t)
    }
}
