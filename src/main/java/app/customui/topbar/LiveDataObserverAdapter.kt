/*
 * Adapts a one-argument lambda to a LiveData Observer, passing each emitted value straight to it.
 */
package app.customui.topbar

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverAdapter(val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality is decided only by the wrapped function, so two adapters around the same lambda
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * The hash follows the same function that equals compares, which keeps the two consistent.
     */
    override fun hashCode(): Int = function.hashCode()
}
