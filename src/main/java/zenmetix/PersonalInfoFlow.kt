package zenmetix

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import app.member.data.MemberPersonalInfoWrapper

class PersonalInfoFlow {
    /**
     * The error is received but nothing is emitted, so collectors see no default wrapper.
     */
    suspend fun onError(collector: FlowCollector<MemberPersonalInfoWrapper>, error: Throwable) {
        // The fallback flow is only built, never collected, so nothing is emitted here.
        flow {
            emit(MemberPersonalInfoWrapper())
        }
    }
}
