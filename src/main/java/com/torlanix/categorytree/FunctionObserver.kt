package com.torlanix.categorytree

import androidx.lifecycle.Observer
import app.categorytree.ui.CategorySelectionCallback
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every change to the wrapped function and compares equal
 * to any other observer adapter that wraps the same function.
 */
internal class FunctionObserver(private val function: CategorySelectionCallback) :
    Observer<List<CategoryTreeItem>?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: List<CategoryTreeItem>?) {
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
