/*
 * Lets a plain function act as a lifecycle Observer. Equality requires the other object to be both
 * an Observer and a FunctionAdapter with an equal delegate. hashCode uses that same function, so
 * the two stay consistent.
 */
package brivanor.setting

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards to a function and compares equal by that function.
internal class ObserverFunctionWrapper(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = this.function

    override fun hashCode(): Int = this.function.hashCode()

    override fun onChanged(p0: Any?) {
        this.function.invoke(p0)
    }
}
