/*
 * Wraps functions in subscribers; @JvmOverloads lets Java create a silent, error-logging
 * subscriber with no action, which then ignores items.
 */
package app.rx

/**
 * Creates subscribers from plain functions.
 */
object SubscriberFactory {
    @JvmStatic
    @JvmOverloads
    fun <T> createSilentSubscriber(action: (T) -> Unit = NoOpAction()): SilentSubscriber<T> {
        return SilentSubscriber(action)
    }

    @JvmStatic
    fun <T> createActionSubscriber(action: (T) -> Unit): ActionSubscriber<T> {
        return ActionSubscriber(action)
    }
}
