/*
 * Holds a volatile reference that is changed through a shared field updater, and records each
 * successful compare-and-set in the trace unless the trace is the no-op one.
 */
package core.tracing

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal class TracedReference<T>(initialValue: T, private val trace: Trace) {

    @Volatile private var b: T = initialValue

    fun compareAndSet(expect: T, update: T): Boolean {
        var result = false
        // Retries only while the current value is still the expected one.
        do {
            result = UPDATER.compareAndSet(this, expect, update)
            if (result) {
                break
            }
        } while (UPDATER[this] === expect)
        // Failed swaps are never logged, and the identity check against NoOpTrace skips building
        // the message.
        if (result && trace !== Trace.NoOpTrace) {
            trace.append("CAS($expect, $update)")
        }
        return result
    }

    override fun toString(): String {
        return b.toString()
    }

    companion object {
        private val UPDATER = AtomicReferenceFieldUpdater.newUpdater<TracedReference<*>, Any>(TracedReference::class.java, Any::class.java, "b")
    }
}
