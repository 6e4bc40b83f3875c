package zenmetix

import com.torlanix.data.model.brivanor.MembershipCardMeta
import kotlinx.coroutines.flow.FlowCollector

/**
 * Fallback for a failed card meta load: the error is dropped and an empty meta is emitted, so the
 * combined flow still gets a value.
 */
class MembershipCardMetaFlow {
    suspend operator fun invoke(collector: FlowCollector<MembershipCardMeta>, error: Throwable) {
        collector.emit(MembershipCardMeta())
    }
}
