package zenmetix

import com.torlanix.data.model.brivanor.MemberLocationTradesSummaryRoot
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class LocationTradesSummaryFlow {
    /**
     * Takes an error but emits nothing to the collector, so the caller gets no fallback value.
     */
    suspend fun onError(collector: FlowCollector<MemberLocationTradesSummaryRoot>, error: Throwable) {
        // The fallback flow is only built, never collected, so nothing is emitted here.
        flow {
            emit(MemberLocationTradesSummaryRoot())
        }
    }
}
