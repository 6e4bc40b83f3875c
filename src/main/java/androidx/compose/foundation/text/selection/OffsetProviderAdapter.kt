/*
 * Adapts a lambda to OffsetProvider, letting adapters wrapping equal functions compare and hash as
 * equal.
 */
package androidx.compose.foundation.text.selection

import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as an [OffsetProvider], comparing and hashing by the wrapped function.
 */
private class OffsetProviderAdapter(private val function: () -> Offset) : OffsetProvider, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun provide(): Offset {
        return function.invoke()
    }

    override fun equals(other: Any?): Boolean {
        // Matches any object implementing both interfaces, comparing wrapped functions rather than
        // adapter identity.
        return other is OffsetProvider && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hashes the delegate so equal adapters share a hash code.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
