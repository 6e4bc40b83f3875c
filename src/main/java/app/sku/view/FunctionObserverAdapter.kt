/*
 * Wraps a one-argument function as a LiveData Observer and forwards each changed value to it.
 */
package app.sku.view

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter(val function: Function1<Any?, Unit>) : Observer<Any?>,
    FunctionAdapter {
    /**
     * Two adapters are equal when they wrap equal functions, so a new wrapper around the same
     * function matches an earlier one, and hashCode follows the function to agree.
     */
    override fun equals(other: Any?) = other is Observer<*> &&
            other is FunctionAdapter &&
            function == other.getFunctionDelegate()

    override fun hashCode() = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        return function.invoke(value)
    }
}
