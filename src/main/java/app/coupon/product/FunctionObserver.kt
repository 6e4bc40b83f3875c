/*
 * Adapts a Kotlin function into a LiveData Observer and, through FunctionAdapter, makes two such
 * wrappers equal when they wrap the same function.
 */
package app.coupon.product

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<S>(
    private val function: (S) -> Unit
) : Observer<S>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> =
        function

    /**
     * The concrete class is not checked: any Observer that is also a FunctionAdapter with an equal
     * delegate counts as equal.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    /**
     * Hashes only the function, so it agrees with equals.
     */
    override fun hashCode() = function.hashCode()

    override fun onChanged(s: S) {
        function(s)
    }
}
