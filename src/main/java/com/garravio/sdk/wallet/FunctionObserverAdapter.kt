/*
 * Wraps a plain function as a LiveData Observer and implements FunctionAdapter, so equality and
 * hashing follow the wrapped function and two adapters around the same lambda count as equal
 * observers.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                function == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int =
        function.hashCode()                    // 也只和 lambda 绑定

    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
