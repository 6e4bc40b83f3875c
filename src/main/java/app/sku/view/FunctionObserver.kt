/*
 * Adapts a nullable-argument function into a LiveData Observer that forwards each value to it.
 */
package app.sku.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T> (private val function: (T?) -> Unit) :
        Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Equal only to another FunctionAdapter observer whose delegate equals this function; hashCode
     * uses the same function so the two stay consistent.
     */
    override fun equals(`object`: Any?): Boolean {
        return if (`object` is Observer<*>) {
            val otherObserver = `object` as Observer<*>?
            if (otherObserver is FunctionAdapter) {
                val otherFunctionAdapter = otherObserver as FunctionAdapter?
                return this.function == otherFunctionAdapter!!.functionDelegate
            }
            return false
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }

}
