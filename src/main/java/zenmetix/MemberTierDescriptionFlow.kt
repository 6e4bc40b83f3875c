/*
 * Catch handler that swallows any error and emits a placeholder tier description whose strings are
 * all empty, so the flow ends with a value instead of failing.
 */
package zenmetix

import com.torlanix.data.model.brivanor.MemberTierCalculateDescription
import com.torlanix.data.model.brivanor.MemberTierCalculateDescriptionData
import kotlinx.coroutines.flow.FlowCollector

class MemberTierDescriptionFlow() {
    suspend operator fun invoke(
        collector: FlowCollector<MemberTierCalculateDescription>,
        error: Throwable,
    ) {
        collector.emit(
            MemberTierCalculateDescription(
                "",
                "",
                MemberTierCalculateDescriptionData("")
            )
        )
    }
}
