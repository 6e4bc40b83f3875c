package app.rx

/**
 * Subscriber that passes each item to [action].
 */
class ActionSubscriber<T>(val action: (T) -> Unit) : ResultObserver<T>() {
    /**
     * Only items are forwarded; errors and completion use ResultObserver's behaviour.
     */
    override fun onNext(t: T) {
        action(t)
    }
}
