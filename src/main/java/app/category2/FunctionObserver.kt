/*
 * Wraps an OnItemsChangedAction as an Observer of sub-category lists and passes each new list to
 * it. Equality and hash follow the wrapped action.
 */
package app.category2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: OnItemsChangedAction) :
    Observer<List<SubCategoryItem>>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: List<SubCategoryItem>) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()
}
