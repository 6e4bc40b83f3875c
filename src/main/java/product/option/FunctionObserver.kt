/*
 * Adapts an OptionListUpdater to an Observer of option lists and passes each new list to it;
 * equality and hash code follow the wrapped updater, so two wrappers of one updater compare equal.
 */
package product.option

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: OptionListUpdater) : Observer<List<ProductSkuOptionWrapper>>, FunctionAdapter {

    override fun onChanged(value: List<ProductSkuOptionWrapper>) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter
                && function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
