package events

import android.os.Handler
import android.os.Looper
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * App-wide event bus. A registered subscriber receives every posted event whose type matches
 * the parameter of one of its public one-argument methods named:
 * - `onEvent`: called on the posting thread;
 * - `onEventMainThread`: called on the main thread (directly when posting from it);
 * - `onEventBackgroundThread` / `onEventAsync`: called on a background thread.
 * An event matches a method when the method's parameter type is the event's class or one of its
 * supertypes or interfaces. Sticky events ([postSticky]) are kept by type and also delivered to
 * subscribers that register later with sticky = true.
 */
class EventDispatcher {

    private class Subscription(val subscriber: Any, val method: Method, val mode: ThreadMode)

    private enum class ThreadMode { POSTING, MAIN, BACKGROUND }

    private val lock = Any()
    private val subscriptions = CopyOnWriteArrayList<Subscription>()
    private val stickyEvents = HashMap<Class<*>, Any>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val backgroundExecutor: ExecutorService by lazy { Executors.newCachedThreadPool() }

    fun register(subscriber: Any) = register(subscriber, false)

    /**
     * Registers [subscriber]; registering it again does nothing. With [sticky] the sticky events
     * posted so far are delivered to it at once.
     */
    fun register(subscriber: Any, sticky: Boolean) {
        val added = synchronized(lock) {
            if (subscriptions.any { it.subscriber === subscriber }) return
            val found = findSubscriberMethods(subscriber)
            subscriptions.addAll(found)
            found
        }
        if (sticky) {
            val events = synchronized(lock) { stickyEvents.values.toList() }
            events.forEach { event ->
                added.filter { it.method.parameterTypes[0].isInstance(event) }
                    .forEach { deliver(it, event) }
            }
        }
    }

    fun unregister(subscriber: Any) {
        synchronized(lock) {
            subscriptions.removeAll { it.subscriber === subscriber }
        }
    }

    fun isRegistered(subscriber: Any): Boolean = subscriptions.any { it.subscriber === subscriber }

    /** Delivers [event] to every subscriber method that accepts it. */
    fun post(event: Any) {
        subscriptions.filter { it.method.parameterTypes[0].isInstance(event) }
            .forEach { deliver(it, event) }
    }

    /** Keeps [event] as the sticky event of its type, then posts it. */
    fun postSticky(event: Any) {
        synchronized(lock) {
            stickyEvents[event.javaClass] = event
        }
        post(event)
    }

    private fun deliver(subscription: Subscription, event: Any) {
        when (subscription.mode) {
            ThreadMode.POSTING -> invoke(subscription, event)
            ThreadMode.MAIN -> if (Looper.myLooper() == Looper.getMainLooper()) {
                invoke(subscription, event)
            } else {
                mainHandler.post { invoke(subscription, event) }
            }
            ThreadMode.BACKGROUND -> backgroundExecutor.execute { invoke(subscription, event) }
        }
    }

    private fun invoke(subscription: Subscription, event: Any) {
        // A subscriber unregistered after the event was queued no longer receives it.
        if (!subscriptions.contains(subscription)) return
        try {
            subscription.method.invoke(subscription.subscriber, event)
        } catch (e: InvocationTargetException) {
            throw RuntimeException("Event subscriber ${subscription.method} failed", e.targetException)
        }
    }

    private fun findSubscriberMethods(subscriber: Any): List<Subscription> {
        return subscriber.javaClass.methods.mapNotNull { method ->
            if (method.parameterTypes.size != 1) return@mapNotNull null
            val mode = when (method.name) {
                "onEvent" -> ThreadMode.POSTING
                "onEventMainThread" -> ThreadMode.MAIN
                "onEventBackgroundThread", "onEventAsync" -> ThreadMode.BACKGROUND
                else -> return@mapNotNull null
            }
            Subscription(subscriber, method, mode)
        }
    }

    companion object {
        private val defaultInstance by lazy { EventDispatcher() }

        @JvmStatic
        fun getDefault(): EventDispatcher = defaultInstance

        @JvmStatic
        fun getInstance(): EventDispatcher = defaultInstance
    }
}
