package com.torlanix.categorytree

import androidx.lifecycle.Observer
import app.categorytree.ui.CategorySelectionCallback
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every change to the wrapped function and compares equal
 * to any other observer adapter that wraps the same function.
 */
class FunctionObserver(private val function: CategorySelectionCallback) :
    Observer<Any?>,
    FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    /**
     * Equality matches any observer that is also a FunctionAdapter wrapping an equal function, so
     * observer lookups and removals work across separate adapter instances.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            function == other.functionDelegate
    }

    /**
     * The hash comes from the wrapped function, which matches equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
