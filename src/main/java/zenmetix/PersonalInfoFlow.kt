package zenmetix

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import app.member.data.MemberPersonalInfoWrapper

class PersonalInfoFlow {
    /**
     * Takes an error and emits a default wrapper to the collector as the fallback value.
     */
    suspend fun onError(collector: FlowCollector<MemberPersonalInfoWrapper>, error: Throwable) {
        // The fallback flow is emitted into the collector so the caller gets a default wrapper.
        collector.emitAll(flow {
            emit(MemberPersonalInfoWrapper())
        })
    }
}
