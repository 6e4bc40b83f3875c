/*
 * Turns each emitted BindingLineMember into a BindingLineMemberResult and writes it to the view
 * model's bankAccountStatusFlow, using Unknown when returnCode is null.
 */
package zenmetix

import com.torlanix.data.model.brivanor.BindingLineMember
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import kotlinx.coroutines.flow.FlowCollector

class BindingLineMemberCollector(private val viewModel: BrivaNorViewModel) :
    FlowCollector<BindingLineMember> {
    override suspend fun emit(value: BindingLineMember) {
        viewModel.bankAccountStatusFlow.value =
            value.returnCode?.let { BindingLineMemberResult.from(it) } ?: BindingLineMemberResult.Unknown
    }
}
