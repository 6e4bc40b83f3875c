/*
 * Adapts a DetailUiUpdater to a LiveData Observer. Equality and hash follow the wrapped updater,
 * so two wrappers around the same updater compare equal and hash the same.
 */
package app.invitecode2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer by Function
 * [DetailUiUpdater]
 */
class ObserverFunctionWrapper(private val function: DetailUiUpdater) :
    Observer<InviteCodeDetailDataWrapper>,
    FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(data: InviteCodeDetailDataWrapper) {
        function.invoke(data)
    }

    override fun getFunctionDelegate(): Function<*> =
        function
}
