/*
 * Adapts a one-argument lambda into a LiveData Observer; equality and hash follow the wrapped
 * function, so two wrappers around the same lambda compare equal.
 */
package com.torlanix.search.result.filter

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate() = function
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    override fun hashCode() = function.hashCode()

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
