/*
 * Wraps a one-argument function as a LiveData Observer. equals and hashCode go by the wrapped
 * function, so two wrappers around the same function compare equal.
 */
package x7

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val function: Function1<*, *>
) : Observer<Any>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(value: Any) {
        // The cast is unchecked and erased, so a function with the wrong parameter type fails only
        // when invoked.
        @Suppress("UNCHECKED_CAST")
        (function as Function1<Any?, Unit>).invoke(value)
    }
}
