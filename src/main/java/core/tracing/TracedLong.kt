package core.tracing

import java.util.concurrent.atomic.AtomicLongFieldUpdater

class TracedLong internal constructor(private val trace: Trace) {

    @Volatile private var b: Long = 0L

    fun set(value: Long) {
        this.b = value
        // Skips building the log string when tracing is off; the value is written either way.
        if (trace !== Trace.NoOpTrace) {
            trace.append("set($value)")
        }
    }

    override fun toString(): String {
        return b.toString()
    }

    companion object {
        init {
            // Resolves the updater for the volatile field; the instance itself is not kept.
            AtomicLongFieldUpdater.newUpdater(TracedLong::class.java, "b")
        }
    }
}
