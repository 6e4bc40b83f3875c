/*
 * Adapts a one-argument function into a LiveData Observer that passes each changed value to it;
 * equality and hash follow the wrapped function, so wrappers of one callback match.
 */
package app.promotion.detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionDelegateObserver(val callback: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean =
        (other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate)

    override fun hashCode(): Int = callback.hashCode()

    override fun getFunctionDelegate(): Function<*> = callback

    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }
}
