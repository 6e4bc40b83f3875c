/*
 * Wraps a lambda as a LiveData Observer whose equality and hash come from the wrapped function, so
 * two adapters around one lambda instance count as the same observer.
 */
package com.torlanix.module.login.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverAdapter<T : Any?>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                function == other.functionDelegate
    }

    override fun hashCode() = function.hashCode()

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
