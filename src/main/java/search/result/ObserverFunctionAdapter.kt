/*
 * Wraps a plain function as a LiveData Observer, forwarding each onChanged value to it.
 */
package search.result

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(val function: Function1<Any?, Unit>): Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Two adapters are equal when they wrap the same function.
     */
    override fun equals(other: Any?) = (other is Observer<*>) && other is FunctionAdapter && function == (other as FunctionAdapter).getFunctionDelegate()
    override fun hashCode() = function.hashCode()
    override fun onChanged(t: Any?) = function.invoke(t)
}
